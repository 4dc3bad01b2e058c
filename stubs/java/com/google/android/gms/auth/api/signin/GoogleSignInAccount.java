// Stand-in for Play services GoogleSignInAccount: the signed-in account's email and id token.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    /** Email. */
    public final String m;
    /** Id token (see SignInStandInActivity.account). */
    public final String n;

    /**
     * Only the email and id token exist and are parcelled; the Play services account also carries
     * the id, display name, photo and granted scopes.
     */
    GoogleSignInAccount(String email, String idToken) {
        this.m = email;
        this.n = idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(m);
        out.writeString(n);
    }

    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
