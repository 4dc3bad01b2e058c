/*
 * Runs on the UI thread after VipInfoTask and rebuilds VipFragment's price list from the cached
 * response at pres[payPeriod]. It sets the description, with each "<nl>" replaced by the line
 * separator, and adds one PriceItem per key of "prices". Each item carries the period's name, its
 * key (later sent as premium_month) and its credit cost. Any missing key shows the error snackbar,
 * and items added before the failure stay in the list.
 */
package app.tips.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import app.adapter.PreCreditAdapter;
import app.tips.model.PriceItem;

import java.util.Iterator;

import org.json.JSONObject;

public class PremiumPriceUpdater implements Runnable {

    public final VipFragment.VipInfoTask task;

    @Override
    public void run()
    {
        try {
            // Clearing first keeps repeated runs from duplicating prices.
            this.task.owner.pre.clear();
            JSONObject l = this.task.myobj.getJSONObject("pres").getJSONObject(this.task.owner.payPeriod);
            this.task.owner.descriptionText.setText(l.getString("desc").replace("<nl>", System.getProperty("line.separator")));
            JSONObject i = l.getJSONObject("prices");
            Iterator<String> ips = i.keys();

            while (ips.hasNext()) {
                String key = ips.next();
                PriceItem gamethread = new PriceItem();
                gamethread.name = l.getString("name");
                gamethread.key = key;
                gamethread.value = i.getString(key);
                this.task.owner.pre.add(gamethread);

                RecyclerView.Adapter mAdapter = new PreCreditAdapter(this.task.owner.getContext(), this.task.owner.pre);
                this.task.owner.premiumView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Snackbar.make(anasayfa.drawerLayout, this.task.owner.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }


    }


    public PremiumPriceUpdater(VipFragment.VipInfoTask task)
    {
        this.task = task;
    }
}
