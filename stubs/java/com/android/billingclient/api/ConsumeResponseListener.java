// Stand-in for Play Billing's ConsumeResponseListener.
package com.android.billingclient.api;

import c.a.a.a.f_2;

public interface ConsumeResponseListener {
    void onBillingResult(f_2 billingResult, String purchaseToken);
}
