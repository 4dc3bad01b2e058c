// Stand-in for Firebase GoogleAuthCredential: the Google id token (and access token) to sign in with.
package c.e.c.p;

public final class s {
    public final String idToken;
    public final String accessToken;

    public s(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
