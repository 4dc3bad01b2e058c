/*
 * Casts each object passed to a(Object) to a Play Core InstallState. On the matching code it has
 * the splash activity show its update snackbar, and every other state is ignored.
 */
package app.tips.ui;

import com.google.android.play.core.install.InstallState;
import com.ralrivio.man.splash;

import c.e.a.c.a.f.a_2;

public final class InstallStateListener implements a_2 {

    public final splash activity;

    public InstallStateListener(splash activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object object) {
        InstallState state = (InstallState) object;
        // 11: the update has been downloaded
        if (state.c() == 11) {
            this.activity.showUpdateSnackbar();
        }
    }
}
