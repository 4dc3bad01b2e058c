// Stand-in for Play services LifecycleActivity: wraps the activity whose callbacks are looked up.
package c.e.a.a.d.m.j;

import android.app.Activity;

public final class g {
    public final Activity a;

    public g(Activity activity) {
        this.a = activity;
    }
}
