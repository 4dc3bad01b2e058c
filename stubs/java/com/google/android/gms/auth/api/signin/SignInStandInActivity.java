// Stand-in for the Play services sign-in screen: answers with the device's account, without UI.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class SignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the first account, or the first Google account if there is one
        Account chosen = null;
        // getAccounts lists only the accounts this app may see, which on recent Android can be
        // none, and then the result is a cancel.
        for (Account account : AccountManager.get(this).getAccounts()) {
            if (chosen == null || (!"com.google".equals(chosen.type) && "com.google".equals(account.type))) {
                chosen = account;
            }
        }
        Intent data = new Intent();
        if (chosen == null) {
            setResult(RESULT_CANCELED, data.putExtra("googleSignInStatus", Status.n));
        } else {
            data.putExtra("googleSignInAccount", account(chosen));
            setResult(RESULT_OK, data.putExtra("googleSignInStatus", Status.l));
        }
        finish();
    }

    /**
     * The signed-in account for a device account. Its id token is the URL-safe base64 (no padding)
     * of {"email":...,"name":...}, the name being the part of the email before '@'. It is NOT
     * signed: a plain stand-in token that FirebaseAuth reads back.
     */
    public static GoogleSignInAccount account(Account account) {
        String email = account.name;
        int at = email.indexOf('@');
        String name = at < 0 ? email : email.substring(0, at);
        String claims = "{\"email\":" + JSONObject.quote(email) + ",\"name\":" + JSONObject.quote(name) + "}";
        String idToken = Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new GoogleSignInAccount(email, idToken);
    }
}
