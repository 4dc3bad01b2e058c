// Stand-in for Play services GoogleSignInClient: the context and options of a sign-in.
package c.e.a.a.b.a.e;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class a_2 {
    public final Context a;
    public final GoogleSignInOptions d;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.d = options;
    }

    /** Sign-in mode: always 4, the mode signed in through the plain sign-in intent. */
    public int c() {
        return 4;
    }
}
