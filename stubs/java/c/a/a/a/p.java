// Stand-in for Play Billing's table of fixed results.
package c.a.a.a;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class p {
    public static final f_2 a = new f_2(BillingResponseCode.OK, "");
    public static final f_2 b = new f_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported.");
    public static final f_2 c = new f_2(BillingResponseCode.USER_CANCELED, "User canceled.");
    public static final f_2 d = new f_2(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
    public static final f_2 f = new f_2(BillingResponseCode.DEVELOPER_ERROR, "Developer error.");
    public static final f_2 i = new f_2(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final f_2 j = new f_2(BillingResponseCode.ERROR, "Error.");
    public static final f_2 l = new f_2(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    public static final f_2 m = new f_2(BillingResponseCode.SERVICE_TIMEOUT, "Service timeout.");
}
