/*
 * Polls once a second for the fragment's message. Each check that finds no message counts down
 * fragment.countdown and posts itself again. A message that arrives is shown in a snackbar. When
 * the countdown drops below 1, the generic error is shown instead. Both ends clear every pending
 * post on the handler, not just this runnable.
 */
package app.tips.ui;

import android.os.Handler;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

public class RetryToastRunnable implements Runnable {

    public final PlatinumFragment fragment;
    public final Handler handler;

    public RetryToastRunnable(PlatinumFragment fragment, Handler handler) {

        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (fragment.countdown < 1) {
            handler.removeCallbacksAndMessages(null);
            Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        } else if (fragment.message == null) {
            // no answer yet: check again in a second
            fragment.countdown--;
            handler.postDelayed(this, 1000);
        } else {
            handler.removeCallbacksAndMessages(null);
            Snackbar.make(anasayfa.drawerLayout, fragment.message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
