// Stand-in for Play services sign-in intent helper: the intent for the sign-in stand-in activity.
package c.e.a.a.b.a.e.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;

public final class m {
    public static final Logger a = new Logger();

    /** The sign-in intent; the stand-in answers with the device account, so options are not passed on. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInStandInActivity.class);
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
