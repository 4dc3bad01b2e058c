/*
 * Subscription counterpart of PurchaseClickListener. It launches a billing flow for the SkuDetails
 * at this row's position in the subscription adapter, then stores the position in purchaseLimit,
 * the same field that credit rows use.
 */
package app.tips.ui;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.ralrivio.man.anasayfa;

import java.util.ArrayList;

public final class SkuPurchaseClickListener implements View.OnClickListener {
    public final anasayfa.SubscriptionAdapter holder;
    public final int position;

    public SkuPurchaseClickListener(anasayfa.SubscriptionAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
        // An out-of-range position throws here, before the flow starts or purchaseLimit changes.
        SkuDetails skuDetails = holder.skuDetails.get(position);
        
        ArrayList<SkuDetails> skuList = new ArrayList<>();
        skuList.add(skuDetails);
        builder.a = skuList;
        BillingFlowParams params = builder.build();

        // faturalandırma akışını başlat
        anasayfa activity = holder.owner;
        activity.billingClient.launchBillingFlow(activity, params);
        
        holder.owner.purchaseLimit = position;
    }
}
