package app.tips.ui;

import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

/**
 * Keeps a reference to the main activity it was created with, and shows the panel of the drawer
 * item that was picked.
 */
public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final anasayfa activity;

    public NavigationListener(anasayfa anasayfa) {
        this.activity = anasayfa;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        LinearLayout panel;
        if (id == R.id.bt) {
            panel = activity.lno;
        } else if (id == R.id.live_m) {
            panel = activity.lnio;
        } else if (id == R.id.campaigns || id == R.id.instagram || id == R.id.telegram || id == R.id.twit) {
            panel = activity.lnc;
        } else if (id == R.id.chat) {
            panel = activity.lnchat;
        } else if (id == R.id.ayarlar) {
            panel = activity.lns;
        } else if (id == R.id.subscriptions) {
            panel = activity.lnsubs;
            // the subscriptions dialog comes from the subscriptions query; its purchases are
            // acknowledged (step 1)
            activity.purchaseStep = 1;
            c.a.a.a.c_2 billingClient = new c.a.a.a.c_2(null, true, activity, activity);
            activity.billingClient = billingClient;
            billingClient.e(new BillingSetupListener(activity, 1));
        } else {
            panel = activity.lnlv;
        }
        activity.activateView(panel);
        anasayfa.viewHistory.add(panel);
        return true;
    }
}
