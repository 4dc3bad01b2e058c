/*
 * Runs on a Handler owned by SilverFragment, reading its countdown and resultMessage, and ends
 * with a Snackbar on anasayfa's drawer layout showing either the result or the error string.
 */
package app.tips.ui;

import android.os.Handler;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import java.util.Objects;

// Checks once a second for the purchase message until the countdown runs out.
public class PremiumPollRunnable implements Runnable {
    public final SilverFragment fragment;
    public final Handler handler;

    public PremiumPollRunnable(SilverFragment silverFragment, Handler handler) {
        this.fragment = silverFragment;
        this.handler = handler;
    }

    @Override  // java.lang.Runnable
    public void run() {
        String message = null;
        SilverFragment current = this.fragment;
        // Timeout is checked before the result: with countdown set to 5, the runs at 1 to 5 s
        // bring it to 0, and the run at 6 s shows the error even if a result has just arrived.
        if (current.countdown < 1) {
            // Passing null removes every pending callback and message on this handler, so no
            // further poll runs.
            handler.removeCallbacksAndMessages(null);
            Objects.requireNonNull(this.fragment);
            message = anasayfa.drawerLayout.getResources().getString(R.string.error);
        }
        else if (current.resultMessage != null) {
            handler.removeCallbacksAndMessages(null);
            Objects.requireNonNull(this.fragment);
            message = this.fragment.resultMessage;
        }
        else {
            current.countdown = current.countdown - 1;
            handler.postDelayed(this, 1000);
            return;
        }
        Snackbar.make(anasayfa.drawerLayout, message, Snackbar.LENGTH_SHORT).show();
    }
}
