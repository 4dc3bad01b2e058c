// Stand-in for Play Billing's acknowledge request: posts OK for an owned token, else ITEM_NOT_OWNED.
package c.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import java.util.concurrent.Callable;

public final class u implements Callable<Void> {
    private final c_2 client;
    private final a_2 params;
    private final AcknowledgePurchaseResponseListener listener;

    public u(c_2 client, a_2 params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Ownership is only checked here; nothing marks the purchase as acknowledged.
        f_2 result = c_2.owns(params.a, false) ? p.a : p.d;
        client.f().post(() -> listener.a(result));
        return null;
    }
}
