// Stand-in for Play Billing's SkuDetailsParams: the SKU type and the SKUs to query.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public String a;
    public List<String> b;
}
