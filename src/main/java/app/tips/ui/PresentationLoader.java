/*
 * Fills the owning fragment's price list from the "pres" entry for its payPeriod. The description
 * text gets each "<nl>" replaced by the system line separator, then one PriceItem is added per key
 * of "prices", rebuilding the adapter after each. Any exception shows the generic error snackbar
 * and keeps the items added so far.
 */
package app.tips.ui;

import app.adapter.PreCreditAdapter;
import app.tips.model.PriceItem;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import java.util.Iterator;

import org.json.JSONObject;

public class PresentationLoader implements Runnable {
    public final GoldFragment.GoldInfoTask task;
    
    public PresentationLoader(final GoldFragment.GoldInfoTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        try {
            this.task.owner.pre.clear();
            final JSONObject jsonObject = this.task.myobj.getJSONObject("pres").getJSONObject(this.task.owner.payPeriod);
            this.task.owner.descriptionText.setText(jsonObject.getString("desc").replace("<nl>", System.getProperty("line.separator")));
            final JSONObject jsonObject2 = jsonObject.getJSONObject("prices");
            final Iterator<String> keys = jsonObject2.keys();
            while (keys.hasNext()) {
                final String s = keys.next();
                final PriceItem priceItem = new PriceItem();
                // The name comes from the period object, not the price entry, so prices
                // {"a":"1","b":"2"} give two items with the same name and keys a and b.
                priceItem.name = jsonObject.getString("name");
                priceItem.key = s;
                priceItem.value = jsonObject2.getString(s);
                this.task.owner.pre.add(priceItem);
                final PreCreditAdapter adapter = new PreCreditAdapter(this.task.owner.getContext(), this.task.owner.pre);
                this.task.owner.premiumView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
        catch (Exception ex) {
            Snackbar.make(anasayfa.drawerLayout, this.task.owner.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
    }
}
