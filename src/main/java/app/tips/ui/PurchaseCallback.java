/*
 * Handles a purchase history reply for the splash flow. When the reply's a value is 0 and the held
 * PurchasesResult lists purchases, it sets splash.updateAttempts to 1, the flag the tip screens
 * read to unlock picks, and sets tempValue to "[]". With action 1 it then starts PasswordCheckTask
 * with the splash activity's passwordControl value.
 */
package app.tips.ui;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.ralrivio.man.splash;
import com.ralrivio.man.BillingCallback;

import java.util.List;

public final class PurchaseCallback implements PurchaseHistoryResponseListener {
   public final BillingCallback owner;
   public final Purchase.PurchasesResult purchases;
   public final int action;

   public final void a(c.a.a.a.f_2 billingResult, List purchaseList) {
      BillingCallback owner = this.owner;
      Purchase.PurchasesResult purchasesResult = this.purchases;
      int actionCode = this.action;
      int suggestion = billingResult.a;
      if (suggestion == 0) {
         List<Purchase> purchases = purchasesResult.a;
         if (!purchases.isEmpty()) {
            splash.updateAttempts = 1;
            owner.owner.tempValue = "[]";
            Log.i("subscriptions", "[]");
         }
      }

      Log.i("dev2", String.valueOf(purchasesResult.a));
      // Checked independently of the billing result, so action 1 always continues to the password
      // check.
      if (actionCode == 1) {
         splash splashActivity = owner.owner;
         String passwordControl = splashActivity.passwordControl;
         new PasswordCheckTask(splashActivity, passwordControl).execute(new String[]{passwordControl});
      }

   }

   public PurchaseCallback(BillingCallback owner, Purchase.PurchasesResult purchases, int i) {
      this.owner = owner;
      this.purchases = purchases;
      this.action = i;
   }
}
