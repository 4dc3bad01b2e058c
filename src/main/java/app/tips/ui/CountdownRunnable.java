/*
 * Polls a PaidFragment once per second after a purchase request. It shows the fragment's message
 * as soon as one arrives, or an error snackbar once the countdown runs out. Each run either stops
 * by clearing the handler's callbacks or posts itself again.
 */
package app.tips.ui;

import android.os.Handler;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

public class CountdownRunnable implements Runnable {
    public final PaidFragment fragment;
    public final Handler handler;

    public CountdownRunnable(PaidFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Starting from 5, the runs at one to five seconds count down to 0, so the error appears
        // on the sixth run, about six seconds in.
        if (fragment.countdown < 1) {
            // 5 saniye geçtiğinde yapılacak işlemler
            handler.removeCallbacksAndMessages(null);
            Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error) , Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (fragment.message != null) {
            handler.removeCallbacksAndMessages(null);
            Snackbar.make(anasayfa.drawerLayout, fragment.message, Snackbar.LENGTH_SHORT).show();
        } else {
            // 1 saniye sonra countdown'u bir azalt
            fragment.countdown--;
            // 1 saniye sonra runnable nesnesini tekrar çalıştır
            handler.postDelayed(this, 1000);
        }
    }
}
