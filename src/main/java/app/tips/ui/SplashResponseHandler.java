/*
 * Applies a login response on the splash screen. It reads status and message from the LoginTask's
 * JSON result. When the status is ok, it stores the message as sifrekontrol, finishes the splash
 * task and opens anasayfa; for any other status it shows the message in a Snackbar. A null result
 * or a missing field throws, and the generic error string is shown instead.
 */
package app.tips.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

import java.util.Objects;

public final class SplashResponseHandler implements Runnable {
    public final splash.LoginTask task;

    public SplashResponseHandler(splash.LoginTask loginTask) {
        this.task = loginTask;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        splash.LoginTask loginTask = this.task;
        Objects.requireNonNull(loginTask);
        // The login progress closes on every path below, as in PasswordCheckTask.
        splash.progressDialog.dismiss();
        try {
            // Both values are stored on the owner activity, and the else branch reads lastMessage
            // back from there.
            loginTask.owner.pendingMessage = loginTask.result.getString("status");
            loginTask.owner.lastMessage = loginTask.result.getString("message");
            // Comparing the string with equals makes any other status, including one that differs
            // only in case, take the failure branch.
            if(loginTask.owner.pendingMessage.equals("ok")) {
                String message = loginTask.owner.lastMessage;
                SharedPreferences.Editor editor = loginTask.owner.getSharedPreferences("sifre", 0).edit();
                editor.putString("sifrekontrol", message);
                // commit writes synchronously, so the password is saved before anasayfa starts and
                // SilverFragment reads it.
                editor.commit();
                loginTask.owner.finishAndRemoveTask();
                loginTask.owner.startActivity(new Intent(loginTask.owner, anasayfa.class));
            }
            else {
                Objects.requireNonNull(loginTask.owner);
                splash activity = loginTask.owner;
                Snackbar.make(activity.rootLayout, activity.lastMessage, Snackbar.LENGTH_SHORT).show();
            }
        }
        catch(Exception e) {
            // The empty-string prefix keeps the log call working when the exception has no
            // message.
            Log.e("appdebug-error", "" + e.getMessage());
            Objects.requireNonNull(loginTask.owner);
            splash activity = loginTask.owner;
            Snackbar.make(activity.rootLayout, activity.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
    }
}
