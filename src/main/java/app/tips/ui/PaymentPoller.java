/*
 * One tick of VipFragment's purchase wait. It ends with an error snackbar when the fragment's
 * retryCountdown is below 1, and ends with the fragment's statusMessage once that is set.
 * Otherwise it lowers the count by one and reposts itself a second later on the same handler.
 */
package app.tips.ui;

import android.os.Handler;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

public class PaymentPoller implements Runnable {
    public final VipFragment fragment;

    public final Handler handler;

    @Override
    public void run() {
        if (this.fragment.retryCountdown < 1) {
            // Clears every callback on this handler, so the handler must serve this poller alone.
            this.handler.removeCallbacksAndMessages(null);
            Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (this.fragment.statusMessage != null) {
            this.handler.removeCallbacksAndMessages(null);
            Snackbar.make(anasayfa.drawerLayout, this.fragment.statusMessage, Snackbar.LENGTH_SHORT).show();
            return;
        }
        this.fragment.retryCountdown--;
        this.handler.postDelayed(this, 1000L);
    }

    public PaymentPoller(VipFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }
}
