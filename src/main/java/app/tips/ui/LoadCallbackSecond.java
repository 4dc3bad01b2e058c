/*
 * Same as LoadCallbackFirst except that it passes mode 1 to the SKU dialog.
 */
package app.tips.ui;

import android.os.Looper;

import c.a.a.a.f_2;
import c.a.a.a.j;

import com.ralrivio.man.anasayfa;

import java.util.List;
import java.util.Objects;

public final class LoadCallbackSecond implements j {
    public final BillingSetupListener owner;

    public LoadCallbackSecond(BillingSetupListener billingSetupListener) {
        this.owner = billingSetupListener;
    }

    @Override
    public final void a(f_2 billingResult, List list) {
        BillingSetupListener billingSetupListener = this.owner;
        Objects.requireNonNull(billingSetupListener);
        if(billingResult.a == 0) {
            // Looper.prepare gives this thread a message queue for the dialog and throws if the
            // thread already has one; loop then blocks here.
            Looper.prepare();
            anasayfa.showSkuDialog(billingSetupListener.activity, 1, list);
            Looper.loop();
        }
    }
}
