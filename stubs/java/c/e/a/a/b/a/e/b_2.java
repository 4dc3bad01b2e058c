// Stand-in for Play services GoogleSignInResult: the account (or null) and the status.
package c.e.a.a.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class b_2 {
    public final GoogleSignInAccount m;
    public final Status l;

    public b_2(GoogleSignInAccount account, Status status) {
        this.m = account;
        this.l = status;
    }
}
