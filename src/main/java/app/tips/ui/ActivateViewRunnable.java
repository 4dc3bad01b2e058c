/*
 * Runnable that passes the stored LinearLayout to the activity's activateView when run, so that
 * call can be deferred to whichever thread runs it.
 */
package app.tips.ui;

import android.widget.LinearLayout;

import com.ralrivio.man.anasayfa;

public class ActivateViewRunnable implements Runnable {

    public final anasayfa activity;
    public final LinearLayout layout;

    public ActivateViewRunnable(anasayfa activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        activity.activateView(layout);
    }

}
