// Stand-in for Play Billing's Purchase: a purchase read from its JSON, with its signature.
package com.android.billingclient.api;

import c.a.a.a.f_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    // 1 purchased, 2 pending
    public int a() {
        // Gives the JSON field as stored, 0 when it is missing; Play Billing's getPurchaseState
        // maps the stored value to its own constants instead.
        return c.optInt("purchaseState");
    }

    public String b() {
        return c.optString("purchaseToken", null);
    }

    public static class PurchasesResult {
        public final List<Purchase> a;
        public final BillingResult b;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            a = purchases;
            b = billingResult;
        }
    }

    public static class a_2 extends PurchasesResult {
        public a_2(f_2 billingResult, List<Purchase> purchases) {
            super(billingResult, purchases);
        }
    }
}
