/*
 * On click, calls e() on the splash activity's appUpdateManager. It does nothing while that field
 * is still null.
 */
package app.tips.ui;

import android.view.View;

import com.ralrivio.man.splash;

import c.e.a.c.a.a.b_2;

public final class SplashClickListener implements View.OnClickListener {

    public final splash activity;

    public SplashClickListener(splash activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        b_2 updateManager = this.activity.appUpdateManager;
        if (updateManager != null) {
            updateManager.e();
        }
    }
}
