/*
 * Runnable that applies a finished main-screen fetch to the screen. It reads the response held by
 * the fetch task and writes into static fields and views of anasayfa, and into the lists and
 * fields of the task's owner activity. All steps run in a fixed order inside one try block, so a
 * missing key or an unparsable number stops everything after it while earlier changes stay
 * applied. Package and subscription keys become the SKU lists, social flags hide layouts, and
 * premium expiry times become remaining-day labels. The balance, result message, status and
 * referral code are stored last.
 */
package app.tips.ui;

import android.util.Log;
import android.view.View;

import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Applies the "appd", "user", "pkgs", "subs" and "result" objects of the fetch response to the
 * main screen.
 */
public final class AccountUpdater implements Runnable {
    /**
     * The fetch task whose response is applied; its owner is the activity that receives every
     * change made in run().
     */
    public final anasayfa.AnasayfaFetchTask result;

    @Override
    public final void run()
    {
        try {

            SimpleDateFormat g = new SimpleDateFormat("dd.MM.yyyy");
            g.setTimeZone(TimeZone.getTimeZone(this.result.owner.timeZoneId));
            JSONObject j = this.result.response.getJSONObject("appd");

            // The version check runs only while updateRequired is 0. "version" arrives as a
            // string, and a value above 77 asks the owner to show the update prompt. A non-numeric
            // version throws here and skips the rest of run().
            if (anasayfa.updateRequired == 0)
            {
                int cvrs = Integer.parseInt(j.getString("version"));
                if (cvrs > 77)
                {
                    this.result.owner.showUpdateRequired();
                }
            }

            anasayfa.nicknameInput.setText(j.getString("nickname"));
            // With autoRefresh on, the owner's time-tick receiver is registered with its filter
            // and the switch is shown as checked. With autoRefresh off, neither is touched here.
            if (anasayfa.autoRefresh) {
                this.result.owner.registerReceiver(this.result.owner.timeTickReceiver, this.result.owner.timeTickFilter);
                anasayfa.autoRefreshSwitch.setChecked(true);
            }

            // The subscriptions menu entry is removed only when splash.updateAttempts is exactly
            // 1.
            if (splash.updateAttempts == 1) {
                this.result.owner.nw.getMenu().removeItem(R.id.subscriptions);
            }

            // All four objects are read before any list is changed. A response missing user,
            // socials, premiums or pkgs therefore fails before the old package and subscription
            // lists are cleared.
            JSONObject b = this.result.response.getJSONObject("user");
            JSONObject c = b.getJSONObject("socials");
            JSONObject d = b.getJSONObject("premiums");
            JSONObject l = this.result.response.getJSONObject("pkgs");

            Iterator<String> cr = l.keys();

            // Both lists are filled in one loop, so index i of creditNames belongs to
            // kredi_sku index i. The selection is reset to the first package.
            this.result.owner.creditNames.clear();
            this.result.owner.purchaseLimit = 0;
            this.result.owner.kredi_sku.clear();

            while (cr.hasNext()) {
                String key = cr.next();
                JSONObject csse = l.getJSONObject(key);
                this.result.owner.creditNames.add(csse.getString("credit"));
                this.result.owner.kredi_sku.add(key);
            }

            // Same for the subscriptions: index i of subscriptionsName belongs to subSku index i.
            JSONObject subs = this.result.response.getJSONObject("subs");
            Iterator<String> sr = subs.keys();
            this.result.owner.subscriptionsName.clear();
            this.result.owner.subSku.clear();

            while (sr.hasNext()) {
                String key = sr.next();
                this.result.owner.subscriptionsName.add(subs.getJSONObject(key).getString("name"));
                this.result.owner.subSku.add(key);
            }

            // Each social flag arrives as a string. A value of 1 hides the matching layout; any
            // other number leaves its visibility as it was, so a layout hidden by an earlier run
            // stays hidden.
            anasayfa.facebookSelected = Integer.parseInt(c.getString("facebook"));
            anasayfa.telegramSelected = Integer.parseInt(c.getString("telegram"));
            anasayfa.twitterSelected = Integer.parseInt(c.getString("twitter"));
            anasayfa.instagramSelected = Integer.parseInt(c.getString("instagram"));

            if (anasayfa.facebookSelected == 1) {
                this.result.owner.facebookLayout.setVisibility(View.GONE);
            }
            if (anasayfa.telegramSelected == 1) {
                this.result.owner.telegramLayout.setVisibility(View.GONE);
            }
            if (anasayfa.twitterSelected == 1) {
                this.result.owner.twitterLayout.setVisibility(View.GONE);
            }
            if (anasayfa.instagramSelected == 1) {
                this.result.owner.instagramLayout.setVisibility(View.GONE);
            }

            // voteState is reset here and set to 1 by each premium tier whose expiry is not "0",
            // so it ends as 1 when at least one tier is active.
            anasayfa.voteState = 0;

            Log.i("appqqq", String.valueOf(d));

            // each premium value is an expiry time in unix seconds, "0" when not subscribed
            if (!d.getString("1").equals("0")) {
                Calendar gg = Calendar.getInstance();
                // Whole days left are the expiry minus the current unix seconds, divided by 86400
                // with truncation. Example: an expiry 200000 seconds ahead gives 2, shown as the
                // vipm text, then " 2 ", then the days text. An expiry 3600 seconds in the past
                // gives 0.
                long diffrencec = Long.parseLong(d.getString("1")) - gg.getTimeInMillis() / 1000L;
                diffrencec = diffrencec / 60L / 60L / 24L;
                anasayfa.vipdate.setText(this.result.owner.getResources().getString(R.string.vipm) + " " + diffrencec + " " + this.result.owner.getResources().getString(R.string.days));
                anasayfa.voteState = 1;
            } else {
                anasayfa.vipdate.setVisibility(View.GONE);
                anasayfa.img_s1.setVisibility(View.GONE);
            }

            // Tiers "2", "3" and "4" repeat the same day count, each with its own label, string
            // and icon.
            if (!d.getString("2").equals("0")) {
                Calendar gg = Calendar.getInstance();
                long diffrencec = Long.parseLong(d.getString("2")) - gg.getTimeInMillis() / 1000L;
                diffrencec = diffrencec / 60L / 60L / 24L;
                anasayfa.silverdate.setText(this.result.owner.getResources().getString(R.string.silverm) + " " + diffrencec + " " + this.result.owner.getResources().getString(R.string.days));
                anasayfa.voteState = 1;
            } else {
                anasayfa.silverdate.setVisibility(View.GONE);
                anasayfa.img_s2.setVisibility(View.GONE);
            }

            if (!d.getString("3").equals("0")) {
                Calendar gg = Calendar.getInstance();
                long diffrencec = Long.parseLong(d.getString("3")) - gg.getTimeInMillis() / 1000L;
                diffrencec = diffrencec / 60L / 60L / 24L;
                anasayfa.golddate.setText(this.result.owner.getResources().getString(R.string.goldm) + " " + diffrencec + " " + this.result.owner.getResources().getString(R.string.days));
                anasayfa.voteState = 1;
            } else {
                anasayfa.golddate.setVisibility(View.GONE);
                anasayfa.img_s3.setVisibility(View.GONE);
            }

            if (!d.getString("4").equals("0")) {
                Calendar gg = Calendar.getInstance();
                long diffrencec = Long.parseLong(d.getString("4")) - gg.getTimeInMillis() / 1000L;
                diffrencec = diffrencec / 60L / 60L / 24L;
                anasayfa.platdate.setText(this.result.owner.getResources().getString(R.string.platm) + " " + diffrencec + " " + this.result.owner.getResources().getString(R.string.days));
                anasayfa.voteState = 1;
            } else {
                anasayfa.platdate.setVisibility(View.GONE);
                anasayfa.img_s4.setVisibility(View.GONE);
            }

            // The balance label is the c1m text, a space and the balance. The fragments read the
            // credit back as the text two characters past the last ":" in this label, so that
            // parse needs c1m to end with a colon. Example: "Credit:" and balance 40 give "Credit:
            // 40", which parses back to 40.
            anasayfa.ukredi.setText(this.result.owner.getResources().getString(R.string.c1m) + " " + b.getString("balance"));

            // These three values are written only after every earlier step has succeeded.
            this.result.owner.dataLoaded = this.result.response.getJSONObject("result").getString("message");
            this.result.owner.resultStatus = this.result.response.getJSONObject("result").getString("status");
            this.result.owner.referralCode = b.getString("ID_b64");

        } catch (Exception e) {
            String resultstatus2 = this.result.owner.resultStatus;
            if (resultstatus2 != null && !resultstatus2.equals("ok")) {
            }
        }
    }

    public AccountUpdater(anasayfa.AnasayfaFetchTask result)
    {
        this.result = result;
    }
}
