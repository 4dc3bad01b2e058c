/*
 * Starts a Play Billing purchase flow for the SkuDetails at this row's position in the credit
 * adapter's list. It then stores that position in the activity's purchaseLimit, which
 * ResetDialogListener sets to -1 on cancel.
 */
package app.tips.ui;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.ralrivio.man.anasayfa;

import java.util.ArrayList;

public final class PurchaseClickListener implements View.OnClickListener {
    public final anasayfa.CreditAdapter holder;
    public final int position;

    public PurchaseClickListener(anasayfa.CreditAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
        // position must be a valid index into holder.skuDetails; otherwise get throws before any
        // flow starts.
        SkuDetails skuDetails = holder.skuDetails.get(position);
        
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(skuDetails);
        builder.a = skuDetailsList;
        BillingFlowParams flowParams = builder.build();

        // faturalandırma akışını başlatıyoruz
        anasayfa activity = holder.owner;
        activity.billingClient.launchBillingFlow(
            activity, 
            flowParams);
            
        // seçilen_indeksi güncelle
        holder.owner.purchaseLimit = position;
    }
}
