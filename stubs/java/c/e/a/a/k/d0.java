// Stand-in for Play services TaskOnStopCallback: an activity's weakly held task listeners.
package c.e.a.a.k;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class d0 extends LifecycleCallback {
    /** Callers lock on this list. */
    public final List<WeakReference<s<?>>> m = new ArrayList<>();

    public d0(c.e.a.a.d.m.j.h fragment) {
        fragment.a("TaskOnStopCallback", this);
    }
}
