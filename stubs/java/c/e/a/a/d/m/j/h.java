// Stand-in for Play services LifecycleFragment: holds an activity's lifecycle callbacks by key.
package c.e.a.a.d.m.j;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.HashMap;
import java.util.Map;

public final class h {
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    /** The callback registered under key, or null. */
    public <T extends LifecycleCallback> T b(String key, Class<T> type) {
        return type.cast(callbacks.get(key));
    }

    /** Registers a callback under key. */
    public void a(String key, LifecycleCallback callback) {
        callbacks.put(key, callback);
    }
}
