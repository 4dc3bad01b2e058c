// Stand-in for Play services LifecycleCallback: callbacks kept per activity in one holder.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import c.e.a.a.d.m.j.g;
import c.e.a.a.d.m.j.h;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class LifecycleCallback {
    private static final Map<Activity, h> holders = new WeakHashMap<>();

    /** The activity's callback holder, made on first use. */
    public static synchronized h c(g activity) {
        // Holders are kept in a weak map by activity, not in a fragment added to the activity.
        h holder = holders.get(activity.a);
        if (holder == null) {
            holder = new h();
            holders.put(activity.a, holder);
        }
        return holder;
    }
}
