// Stand-in for FirebaseUser: the signed-in user's name, email and photo.
package com.google.firebase.auth;

import android.net.Uri;

public final class FirebaseUser {
    private final String name;
    private final String email;
    private final Uri photo;

    FirebaseUser(String name, String email, Uri photo) {
        this.name = name;
        this.email = email;
        this.photo = photo;
    }

    /** Display name. */
    public String x() {
        return name;
    }

    /** Email. */
    public String y() {
        return email;
    }

    /** Photo, or null when there is none. */
    public Uri A() {
        return photo;
    }
}
