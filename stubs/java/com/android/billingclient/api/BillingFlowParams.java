// Stand-in for Play Billing's BillingFlowParams and its Builder.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    public static class Builder {
        public ArrayList<SkuDetails> a;

        public BillingFlowParams build() {
            // Ignores the SKU list; Play Billing's builder requires it and carries it into the
            // params.
            return new BillingFlowParams();
        }
    }
}
