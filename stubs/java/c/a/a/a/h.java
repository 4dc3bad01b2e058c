// Stand-in for Play Billing's PurchasesUpdatedListener.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h {
    void i(f_2 billingResult, List<Purchase> purchases);
}
