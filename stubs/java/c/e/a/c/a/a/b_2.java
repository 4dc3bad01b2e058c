// Stand-in for Play Core AppUpdateManager: no update unless a test sets one (static setters below).
package c.e.a.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import c.e.a.c.a.h.q;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class b_2 {
    /** Update state of one application; a new application starts with the defaults. */
    private static final class State {
        int availability = 1;
        int installStatus = 0;
        Set<Integer> allowedTypes = new HashSet<>(Arrays.asList(0, 1));
        final List<c.e.a.c.a.f.a_2> listeners = new ArrayList<>();
        int completions;
    }

    private static Context stateApp;
    private static State state;

    private static synchronized State state() {
        // State is kept for each running application and starts as no update when that application
        // changes, instead of being read from Google Play.
        Context app = c.e.a.a.i.a_2.b();
        if (state == null || stateApp != app) {
            state = new State();
            stateApp = app;
        }
        return state;
    }

    /** The update info, as an already completed task. */
    public q<a_2> b() {
        State s = state();
        return new q<>(new a_2(s.availability, s.installStatus, s.allowedTypes));
    }

    /** Registers an install listener. */
    public void c(c.e.a.c.a.f.a_2 listener) {
        state().listeners.add(listener);
    }

    /** Unregisters an install listener. */
    public void a(c.e.a.c.a.f.a_2 listener) {
        state().listeners.remove(listener);
    }

    /** Starts the update flow of the given type for a result; false when that type is not allowed. */
    public boolean d(a_2 info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        Intent flow = info.a(c_2.c(type));
        if (flow == null) {
            return false;
        }
        // This starts an activity from a plain action intent, not the Play Store update screen;
        // the real AppUpdateManager starts the flow through an IntentSender.
        activity.startActivityForResult(flow, requestCode);
        return true;
    }

    /** Completes the update: recorded only. */
    public void e() {
        state().completions++;
    }

    // Test-only: the only way the state changes.

    /** 1 none (default), 2 available, 3 in progress. */
    public static void setUpdateAvailability(int availability) {
        state().availability = availability;
    }

    /** Default 0; 11 is downloaded. */
    public static void setInstallStatus(int status) {
        state().installStatus = status;
    }

    /** Sets the install status and tells the registered listeners, on the calling thread. */
    public static void pushInstallStatus(int status) {
        State s = state();
        s.installStatus = status;
        for (c.e.a.c.a.f.a_2 listener : new ArrayList<>(s.listeners)) {
            listener.a(new InstallState(status));
        }
    }

    /** How often e() completed the update. */
    public static int completedUpdates() {
        return state().completions;
    }
}
