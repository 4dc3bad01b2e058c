// Stand-in for Play Billing's obfuscated SkuDetailsResponseListener.
package c.a.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public interface j extends SkuDetailsResponseListener {
}
