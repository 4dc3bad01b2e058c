/*
 * Checks a password against the login URL in the background and routes the user onward from the
 * splash screen. doInBackground posts the password and the activity's tempValue as form fields. It
 * stores the reply's status and message in the activity's pendingMessage and lastMessage fields,
 * and onPostExecute reads those fields back. Status "ok" saves the message, ends the splash task
 * and opens anasayfa; any other status shows the message and restarts sign-in.
 */
package app.tips.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
public class PasswordCheckTask extends AsyncTask {
    public final splash activity;
    public final String password;

    public PasswordCheckTask(splash activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onPreExecute() {
    }

    /**
     * Arguments passed to execute are ignored; everything comes from the constructor fields and
     * the activity, and the method returns null.
     */
    public Object doInBackground(Object[] strArr) {
        // Parametreleri ayarla
        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("password", password));
        nameValuePairs.add(new BasicNameValuePair("subscriptions", activity.tempValue));
        
        try {
            // İstek gönder
            String response = activity.httpClient.request(
                activity.loginUrl,
                "POST",
                nameValuePairs,
                20000);
                
            // Yanıtı çözümle ve değerleri kaydet
            JSONObject json = new JSONObject(response);
            // getString throws on a missing key, so a reply with a status but no message leaves
            // pendingMessage set and lastMessage unchanged.
            String status = json.getString("status");
            activity.pendingMessage = status;
            String message = json.getString("message");
            activity.lastMessage = message;
        } catch (Exception e) {
            // Hata durumunda günlüğe kaydet
            Log.e("tipsdev-error", "" + e.getMessage());
            Snackbar.make(
                activity.rootLayout,
                activity.getResources().getString(R.string.error),
                Snackbar.LENGTH_SHORT).show();
        }
        
        return null;
    }

    public void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        try {
            // When no status was ever stored, nothing here runs, so the progress dialog is left as
            // it is; a status left from an earlier run is used as found.
            if (activity.pendingMessage != null) {
                // İlerleme iletişim kutusunu kapat
                splash.progressDialog.dismiss();
                
                if (activity.pendingMessage.equals("ok")) {
                    // Başarılı girişte
                    String msg = activity.lastMessage;
                    
                    // Şifreyi kaydet
                    SharedPreferences settings = activity.getSharedPreferences("sifre", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    // The server's message, not the typed password, is saved under sifrekontrol in
                    // the sifre preferences; commit writes it synchronously before the screen
                    // changes.
                    editor.putString("sifrekontrol", msg);
                    editor.commit();
                    
                    // Ana sayfaya git
                    activity.finishAndRemoveTask();
                    Intent intent = new Intent(activity, anasayfa.class);
                    activity.startActivity(intent);
                } else {
                    // Şifre yanlışsa
                    Snackbar.make(
                        activity.rootLayout,
                        activity.lastMessage,
                        Snackbar.LENGTH_SHORT).show();
                    
                    // Giriş ekranını göster
                    splash.startSignIn(activity);
                }
            }
        } catch (Exception e) {
            // Bir hata oluşursa
            Snackbar.make(
                activity.rootLayout,
                activity.getResources().getString(R.string.error),
                Snackbar.LENGTH_SHORT).show();
        }
    }
}
