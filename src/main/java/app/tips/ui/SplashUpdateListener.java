/*
 * Casts each object passed to b(Object) to a_2 and checks its a field. On the matching code it
 * calls d on the activity's appUpdateManager, passing the info, the activity and its
 * updateRequestCode.
 */
package app.tips.ui;

import android.content.IntentSender;

import com.ralrivio.man.splash;

import c.e.a.c.a.a.a_2;
import c.e.a.c.a.h.b_2;

public final class SplashUpdateListener implements b_2 {

    public final splash activity;

    public SplashUpdateListener(splash activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object object) {
        a_2 updateInfo = (a_2) object;
        // 3: an update flow was already started, so it is resumed here
        if (updateInfo.a == 3) {
            try {
                activity.appUpdateManager.d(updateInfo, 0, activity, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                // If sending the intent fails, the splash activity carries on with setupScreen
                // instead.
                activity.setupScreen();
            }
        }
    }
}
