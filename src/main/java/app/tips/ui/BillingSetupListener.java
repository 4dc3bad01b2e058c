/*
 * Handles the end of a billing client connection attempt. It acts only when billingResult.a equals
 * OK and the client reports ready. It then starts one asynchronous SKU-details query: in-app
 * products when skuTypeIndex is 0, subscriptions when it is 1, each using the matching SKU list
 * from the activity. Results arrive later in LoadCallbackFirst or LoadCallbackSecond, which
 * receive this listener. A non-OK result is logged and a short toast is shown. After either
 * outcome, and on a disconnect, the activity's shared static progress dialog pgrs is dismissed.
 */
package app.tips.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import java.util.ArrayList;
import java.util.List;

public class BillingSetupListener implements BillingClientStateListener {

    public final anasayfa activity;
    /**
     * 0 selects in-app products and 1 selects subscriptions; any other value starts no query but
     * still dismisses the progress dialog.
     */
    public final int skuTypeIndex;

    public BillingSetupListener(anasayfa activity, int index) {
        this.activity = activity;
        this.skuTypeIndex = index;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        // OK
        if (billingResult.a == BillingClient.BillingResponseCode.OK) {

            // Check if ready
            if (activity.billingClient.isReady()) {

                // Check index
                SkuDetailsParams params = null;
                BillingClient client = null;
                SkuDetailsResponseListener callback = null;

                if (skuTypeIndex == 0) {

                    // In-app Loader
                    // Copy lists
                    List inList = activity.kredi_sku;

                    // Copy list
                    ArrayList arrayList2 = new ArrayList(inList);

                    // SKU sorgu
                    params = new SkuDetailsParams();
                    params.a = BillingClient.SkuType.INAPP;
                    params.b = arrayList2;

                    // Start query
                    client = activity.billingClient;
                    callback = new LoadCallbackFirst(this);
                    client.querySkuDetailsAsync(params, callback);

                } else if (skuTypeIndex == 1) {

                    // Start subscription loader
                    List subsList = activity.subSku;
                    ArrayList arrayList1 = new ArrayList(subsList);

                    // SKU sorgu
                    params = new SkuDetailsParams();
                    params.a = BillingClient.SkuType.SUBS;
                    params.b = arrayList1;

                    // Start query
                    client = activity.billingClient;
                    callback = new LoadCallbackSecond(this);
                    client.querySkuDetailsAsync(params, callback);
                }
            }

            // Unknown error
        } else {
            // Only billingResult.b is logged; the toast shows the fixed iexit string without that
            // detail.
            Log.e("tipsdev", String.valueOf(billingResult.b));
            Toast.makeText(activity, activity.getResources().getString(R.string.iexit), Toast.LENGTH_SHORT).show();
        }

        // Finish progress
        anasayfa.pgrs.dismiss();
    }

    @Override
    public void onBillingServiceDisconnected() {
        anasayfa.pgrs.dismiss();
    }
}
