// Stand-in for Play Billing's purchase-history request: posts OK with the delivered purchases of a type.
package c.a.a.a;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public final class k implements Callable<Void> {
    private final c_2 client;
    private final String skuType;
    private final PurchaseHistoryResponseListener listener;

    public k(c_2 client, String skuType, PurchaseHistoryResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // History holds only purchases passed to deliverPurchases, consumed ones too, not records
        // from Google Play.
        List<Purchase> history = c_2.purchases(skuType, false);
        client.f().post(() -> listener.a(p.a, history));
        return null;
    }
}
