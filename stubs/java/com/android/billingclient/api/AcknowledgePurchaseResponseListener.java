// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

import c.a.a.a.f_2;

public interface AcknowledgePurchaseResponseListener {
    void a(f_2 billingResult);
}
