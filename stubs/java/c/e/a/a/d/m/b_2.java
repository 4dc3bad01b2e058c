// Stand-in for Play services ApiException: an exception carrying a failed Status.
package c.e.a.a.d.m;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status a;

    public b_2(Status status) {
        super(String.valueOf(status));
        this.a = status;
    }
}
