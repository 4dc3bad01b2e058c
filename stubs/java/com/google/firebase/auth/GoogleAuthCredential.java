// Stand-in for Firebase GoogleAuthCredential: the Google id token (and access token) to sign in with.
package com.google.firebase.auth;

public final class GoogleAuthCredential {
    final String idToken;

    /**
     * The access token is dropped here, whereas the Firebase credential keeps it.
     */
    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
