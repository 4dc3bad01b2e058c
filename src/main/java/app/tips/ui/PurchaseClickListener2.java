package app.tips.ui;

import android.util.Log;
import android.view.View;

import com.ralrivio.man.anasayfa;

public final class PurchaseClickListener2 implements View.OnClickListener {
    public final anasayfa activity;
    
    public PurchaseClickListener2(final anasayfa activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        anasayfa activity = this.activity;
        try {
            // purchaseStep is reset to 0 before a new client is created, so each click starts from
            // step zero. The new client replaces any earlier one stored on the activity.
            activity.purchaseStep = 0;
            // new billing client, then connect to the billing service
            c.a.a.a.c_2 billingClient = new c.a.a.a.c_2(null, true, activity, activity);
            activity.billingClient = billingClient;
            billingClient.e(new BillingSetupListener(activity, 0));
        } catch (Exception e) {
            Log.e("Hata", "" + e.getMessage());
            anasayfa.pgrs.dismiss();
        }
    }
}
