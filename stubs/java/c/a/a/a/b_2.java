// Stand-in for Play Billing's obfuscated BillingClient: adds the consume call.
package c.a.a.a;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;

public abstract class b_2 extends BillingClient {
    public abstract void a(g consumeParams, ConsumeResponseListener listener);
}
