// Stand-in for Play Billing's purchase-history timeout: reports a service timeout.
package c.a.a.a;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

public final class a0 implements Runnable {
    private final PurchaseHistoryResponseListener listener;

    public a0(PurchaseHistoryResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p.m, null);
    }
}
