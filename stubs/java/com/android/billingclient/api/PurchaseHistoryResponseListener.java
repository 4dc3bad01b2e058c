// Stand-in for Play Billing's PurchaseHistoryResponseListener.
package com.android.billingclient.api;

import c.a.a.a.f_2;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void a(f_2 billingResult, List<Purchase> purchases);
}
