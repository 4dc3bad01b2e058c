/*
 * Fills the premium price list from the JSON held by a PremiumInitTask callback. It clears the
 * owner's premiumItems, picks the "pres" entry for the owner's premiumId, and shows its
 * description with each "<nl>" marker turned into a line break. It then adds one PriceItem per key
 * of that entry's "prices" object and hands the list to a PreCreditAdapter. It sets views
 * directly, so it must run on the main thread.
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

public class PricesParseTask implements Runnable {

    public final PlatinumFragment.PremiumInitTask callback;

    public PricesParseTask(PlatinumFragment.PremiumInitTask callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            PriceItem item;

            callback.owner.premiumItems.clear();

            JSONObject pres = callback.json.getJSONObject("pres");
            pres = pres.getJSONObject(callback.owner.premiumId);

            callback.owner.descView.setText(pres.getString("desc").replace("<nl>", System.getProperty("line.separator")));

            JSONObject items = pres.getJSONObject("prices");

            for (Iterator<String> i = items.keys(); i.hasNext();) {
                String key = i.next();

                item = new PriceItem();
                item.name = pres.getString("name");
                item.key = key;
                item.value = items.getString(key);

                callback.owner.premiumItems.add(item);

                // A fresh adapter is set after each item, so the last pass leaves one that covers
                // the whole list. With an empty prices object, no adapter is set here.
                RecyclerView.Adapter adapter = new PreCreditAdapter(callback.owner.getContext(), callback.owner.premiumItems);
                callback.owner.premiumRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // A failure part way through leaves premiumItems holding only the entries added before
            // it, and the generic error snackbar appears.
            Snackbar.make(anasayfa.drawerLayout, callback.owner.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
    }
}
