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

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /** Null when there is none. */
    public Uri getPhotoUrl() {
        return photo;
    }
}
