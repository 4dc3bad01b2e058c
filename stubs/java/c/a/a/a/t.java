// Stand-in for Play Billing's acknowledge timeout: reports a service timeout.
package c.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class t implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public t(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p.m);
    }
}
