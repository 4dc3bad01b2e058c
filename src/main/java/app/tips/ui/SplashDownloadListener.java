/*
 * Casts each object passed to b(Object) to a_2. On the matching code it has the splash activity
 * show its update snackbar, much as InstallStateListener does for InstallState objects.
 */
package app.tips.ui;

import com.ralrivio.man.splash;

import c.e.a.c.a.a.a_2;
import c.e.a.c.a.h.b_2;

public final class SplashDownloadListener implements b_2 {

    public final splash activity;

    public SplashDownloadListener(splash activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object object) {
        a_2 updateInfo = (a_2) object;
        // 11: the update has been downloaded
        if (updateInfo.b == 11) {
            this.activity.showUpdateSnackbar();
        }
    }
}
