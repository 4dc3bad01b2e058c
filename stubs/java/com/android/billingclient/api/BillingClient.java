// Stand-in for Play Billing's BillingClient: the calls the app makes; c.a.a.a.c_2 implements them.
package com.android.billingclient.api;

import android.app.Activity;

public abstract class BillingClient {
    /**
     * Play Billing's codes 2, 4 and 7 (SERVICE_UNAVAILABLE, ITEM_UNAVAILABLE, ITEM_ALREADY_OWNED)
     * are not defined in this stub.
     */
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public abstract boolean isReady();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);
}
