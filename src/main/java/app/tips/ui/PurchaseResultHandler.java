package app.tips.ui;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.ralrivio.man.anasayfa;

// Handles the result of consuming a purchase; retries the consume on failure.
public final class PurchaseResultHandler implements ConsumeResponseListener {
    public final anasayfa activity;
    public final Purchase purchase;
    public final c.a.a.a.g params;
    
    public PurchaseResultHandler(final anasayfa activity, final Purchase purchase, final c.a.a.a.g params) {
        this.activity = activity;
        this.purchase = purchase;
        this.params = params;
    }
    
    /**
     * When billingResult.a is 0, purchase.a and purchase.b and the selected sku are stored in
     * static fields before retryPurchase(0) runs. Any other value calls acknowledgePurchase again
     * with the same params and purchase; this class sets no limit on retries.
     */
    public final void onBillingResult(final c.a.a.a.f_2 billingResult, final String s) {
        anasayfa activity = this.activity;
        Purchase purchase = this.purchase;
        c.a.a.a.g params = this.params;
        if (billingResult.a == 0) {
            anasayfa.purchaseToken = null;
            anasayfa.purchaseToken = activity.kredi_sku.get(activity.purchaseLimit);
            anasayfa.purchaseResponse = purchase.a;
            anasayfa.purchaseSignature = purchase.b;
            activity.retryPurchase(0);
        } else {
            activity.acknowledgePurchase(params, purchase);
        }
    }
}
