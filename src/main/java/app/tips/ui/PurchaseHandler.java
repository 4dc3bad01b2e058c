package app.tips.ui;

import com.android.billingclient.api.Purchase;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

public final class PurchaseHandler {
   public final anasayfa owner;
   public final Purchase purchase;

   public final void handlePurchase(c.a.a.a.f_2 billingResult) {
      anasayfa owner = this.owner;
      Purchase purchase = this.purchase;

      owner.pendingToken = null;
      anasayfa.googlePay = owner.purchaseItems.get(owner.selectedIndex);
      anasayfa.googleResponse = purchase.a;
      anasayfa.googleSignature = purchase.b;
      splash.updateAttempts = 1;
      owner.refreshPurchaseState(1);
      owner.pendingIndex = -1;
   }

   public PurchaseHandler(anasayfa owner, Purchase purchase) {
      this.owner = owner;
      this.purchase = purchase;
   }
}
