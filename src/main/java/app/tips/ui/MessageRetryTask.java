/*
 * Runnable that reposts itself on a Handler and checks a GoldFragment's retryCountdown and
 * statusMessage each time it runs.
 */
package app.tips.ui;

import android.os.Handler;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

// Polls once a second until the server message arrives or the countdown runs out.
public class MessageRetryTask implements Runnable {
    public final Handler handler;
    public final GoldFragment fragment;
    
    public MessageRetryTask(final GoldFragment fragment, final Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        // Checked first, so a countdown at zero shows the generic error even if a message has
        // arrived.
        if (this.fragment.retryCountdown < 1) {
            // Passing null removes every pending post on this handler, not only this runnable.
            this.handler.removeCallbacksAndMessages(null);
            Snackbar.make(anasayfa.drawerLayout, this.fragment.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
        else if (this.fragment.statusMessage == null) {
            // Starting at 3 with no message, runs at 3, 2 and 1 post again and the run at 0 shows
            // the error.
            this.fragment.retryCountdown -= 1;
            this.handler.postDelayed(this, 1000L);
        }
        else {
            this.handler.removeCallbacksAndMessages(null);
            Snackbar.make(anasayfa.drawerLayout, this.fragment.statusMessage, Snackbar.LENGTH_SHORT).show();
        }
    }
}
