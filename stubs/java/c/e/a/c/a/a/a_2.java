// Stand-in for Play Core AppUpdateInfo: availability, install status and the allowed flows.
package c.e.a.c.a.a;

import android.content.Intent;

import java.util.Set;

public final class a_2 {
    /** Availability: 1 none, 2 available, 3 in progress. */
    public final int a;
    /** Install status (11 downloaded). */
    public final int b;
    private final Set<Integer> allowedTypes;

    a_2(int availability, int installStatus, Set<Integer> allowedTypes) {
        this.a = availability;
        this.b = installStatus;
        this.allowedTypes = allowedTypes;
    }

    /** The flow's intent when an update is there (2 or 3) and its type is allowed, else null. */
    public Intent a(c_2 options) {
        if ((a == 2 || a == 3) && allowedTypes.contains(options.type)) {
            return new Intent("com.google.android.play.core.appupdate.UPDATE_FLOW").putExtra("updateType", options.type);
        }
        return null;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{availability=" + a + ", installStatus=" + b + "}";
    }
}
