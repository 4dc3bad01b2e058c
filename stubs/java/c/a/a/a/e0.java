// Stand-in for Play Billing's owned-purchases query request: OK with the owned purchases of a type.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public final class e0 implements Callable<Purchase.a_2> {
    private final String skuType;

    public e0(c_2 client, String skuType) {
        this.skuType = skuType;
    }

    @Override
    public Purchase.a_2 call() {
        return new Purchase.a_2(p.a, c_2.purchases(skuType, true));
    }
}
