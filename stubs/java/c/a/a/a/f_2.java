// Stand-in for Play Billing's obfuscated BillingResult (c.a.a.a.f): every result the stand-in makes.
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

public class f_2 extends BillingResult {
    public f_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
