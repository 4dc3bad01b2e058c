/*
 * On an acknowledge reply, records the chosen subSku entry and the purchase's a and b values in
 * anasayfa statics. It then sets splash.updateAttempts to 1 and calls retryPurchase(1).
 */
package app.tips.ui;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

public final class PurchaseHandler implements AcknowledgePurchaseResponseListener {
   public final anasayfa owner;
   public final Purchase purchase;

   public final void a(c.a.a.a.f_2 billingResult) {
      anasayfa owner = this.owner;
      Purchase purchase = this.purchase;

      anasayfa.purchaseToken = null;
      anasayfa.purchaseToken = owner.subSku.get(owner.purchaseLimit);
      anasayfa.purchaseResponse = purchase.a;
      anasayfa.purchaseSignature = purchase.b;
      splash.updateAttempts = 1;
      owner.retryPurchase(1);
      // Reset to -1 only after it has served as the subSku index above, so that index must be read
      // before this line.
      owner.purchaseLimit = -1;
   }

   public PurchaseHandler(anasayfa owner, Purchase purchase) {
      this.owner = owner;
      this.purchase = purchase;
   }
}
