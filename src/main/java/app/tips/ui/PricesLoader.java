/*
 * Each key and value of the tier's prices object becomes one PriceItem, and every item carries the
 * tier's name. The items are shown through a PreCreditAdapter in priceList, and any error ends in
 * a generic error snackbar.
 */
package app.tips.ui;

import app.adapter.PreCreditAdapter;
import app.tips.model.PriceItem;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Rebuilds the outer fragment's priceItems from owner.userInfo. It reads "pres" for the
 * current premiumPayType, then its "prices" object.
 */
public class PricesLoader implements Runnable {
    public final SilverFragment.UserInfoTask owner;

    public PricesLoader(SilverFragment.UserInfoTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            // marketleri_temizle
            owner.outer.priceItems.clear();

            // pre bilgisini çekiyoruz
            JSONObject preJson = owner.userInfo.getJSONObject("pres").getJSONObject(owner.outer.premiumPayType);
            JSONObject prices = preJson.getJSONObject("prices");

            // pre marketleri ekliyoruz
            Iterator<String> iter = prices.keys();
            while (iter.hasNext()) {
                // key
                String key = iter.next();
                PriceItem item = new PriceItem();
                item.name = preJson.getString("name");
                item.key = key;
                item.value = prices.getString(key);
                owner.outer.priceItems.add(item);

                // pre kredi adapter
                PreCreditAdapter adapter = new PreCreditAdapter(owner.outer.getContext(), owner.outer.priceItems);
                owner.outer.priceList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Snackbar.make(anasayfa.drawerLayout, owner.outer.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
    }
}
