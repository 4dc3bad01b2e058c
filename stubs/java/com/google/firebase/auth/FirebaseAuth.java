// Stand-in for FirebaseAuth: signs in with the stand-in Google id token, kept in the app's prefs.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import c.e.a.a.k.e0;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Context app;
    /** The current user, or null. */
    private FirebaseUser user;

    private FirebaseAuth(Context app) {
        this.app = app;
        String idToken = prefs().getString("idToken", null);
        if (idToken != null) {
            try {
                user = user(idToken);
            } catch (Exception e) {
                user = null;
            }
        }
    }

    /** The instance of the running application; a new application starts from its own prefs. */
    public static synchronized FirebaseAuth getInstance() {
        Context app = c.e.a.a.i.a_2.b();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    /** Signs in with the credential's id token; the task is already complete (failed if the token is unreadable). */
    public Task signInWithCredential(GoogleAuthCredential credential) {
        e0 task = new e0();
        try {
            // The token is only decoded locally and nothing is sent to a server, whereas Firebase
            // Auth verifies the credential with its backend before signing in.
            FirebaseUser signedIn = user(credential.idToken);
            prefs().edit().putString("idToken", credential.idToken).apply();
            user = signedIn;
            task.setResult(signedIn);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /** Reads the stand-in id token: URL-safe base64 of {"email","name"[,"picture"]}; not signed, not checked. */
    private static FirebaseUser user(String idToken) throws JSONException {
        JSONObject claims = new JSONObject(new String(Base64.decode(idToken, Base64.URL_SAFE), StandardCharsets.UTF_8));
        Uri photo = claims.has("picture") ? Uri.parse(claims.getString("picture")) : null;
        return new FirebaseUser(claims.getString("name"), claims.getString("email"), photo);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE);
    }
}
