// Stand-in for Play Billing's BillingClientStateListener: the named form of the setup listener c.a.a.a.d_2.
package com.android.billingclient.api;

import c.a.a.a.d_2;
import c.a.a.a.f_2;

public interface BillingClientStateListener extends d_2 {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();

    @Override
    default void b(f_2 billingResult) {
        onBillingSetupFinished(billingResult);
    }

    @Override
    default void a() {
        onBillingServiceDisconnected();
    }
}
