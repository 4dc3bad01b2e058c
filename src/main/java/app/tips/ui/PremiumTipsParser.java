/*
 * Fills the VIP fragment from the task's response object myobj. It clears owner.tips, then reads
 * the user's "premiums" entry for the fragment's payPeriod: "0" (unless splash.updateAttempts is
 * 1) hides the date badge and tip list and shows the include layout. Otherwise it shows the
 * remaining premium days and balance, sets anasayfa.voteState and adds one TipItem per tip of that
 * period, with dates in the fragment's timezone. Finally it stores the "result" message and status
 * on the fragment; a JSONException ends the run and may show the error snackbar.
 */
package app.tips.ui;

import android.util.Log;

import app.adapter.VipMatchAdapter;
import app.tips.model.TipItem;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PremiumTipsParser implements Runnable {
    public final VipFragment.VipRequestTask task;
    
    public PremiumTipsParser(final VipFragment.VipRequestTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        try {
            // Both formatters are built once per run and shared by every tip; TimeZone.getTimeZone
            // falls back to GMT for an ID it does not recognise.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(this.task.owner.timezone));
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(this.task.owner.timezone));
            // Cleared up front so tips from an earlier run never mix with these; on the locked
            // branch the list simply stays empty.
            this.task.owner.tips.clear();
            JSONObject periodTips = null;
            JSONObject jsonObject = this.task.myobj.getJSONObject("tips");
            // A period with no tips leaves periodTips null, which only the premium branch handles.
            if (jsonObject.has(this.task.owner.payPeriod)) {
                periodTips = jsonObject.getJSONObject(this.task.owner.payPeriod);
            }
            JSONObject jsonObject2 = this.task.myobj.getJSONObject("user");
            JSONObject jsonObject3 = jsonObject2.getJSONObject("premiums");
            // Both conditions must hold for the locked view. getString throws if premiums lacks
            // the payPeriod key, reaching the catch before any view changes. Values 8 and 0 are
            // View.GONE and View.VISIBLE.
            if (splash.updateAttempts != 1 && jsonObject3.getString(this.task.owner.payPeriod).equals("0")) {
                anasayfa.vipdate.setVisibility(8);
                this.task.owner.includeLayout.setVisibility(0);
                this.task.owner.tipsView.setVisibility(8);
            }
            else {
                anasayfa.vipdate.setVisibility(0);
                anasayfa.img_s1.setVisibility(0);
                // premium expiry is a timestamp in seconds; show the remaining whole days
                String days = (Long.parseLong(jsonObject3.getString(this.task.owner.payPeriod))
                        - Calendar.getInstance().getTimeInMillis() / 1000L) / 60L / 60L / 24L + " "
                        + this.task.owner.getResources().getString(R.string.days);
                // The day count is computed even when updateAttempts is 1, so a non-numeric expiry
                // throws though only "~" would show. For expiry 1,000,864,000 s and a clock at
                // 1,000,000,000 s, 864,000 s divides down to 10; division truncates, so 1.9 days
                // shows as 1 and a past expiry gives a negative count.
                String remaining = splash.updateAttempts == 1 ? "~" : days;
                anasayfa.vipdate.setText(this.task.owner.getResources().getString(R.string.vipm) + " " + remaining);
                anasayfa.ukredi.setText(this.task.owner.getResources().getString(R.string.c1m) + " " + jsonObject2.getString("balance"));
                // voteState is set only on this premium branch.
                anasayfa.voteState = 1;
                this.task.owner.includeLayout.setVisibility(8);
                this.task.owner.tipsView.setVisibility(0);
                // With no tips for this period yet, the emptied list is shown and the "result"
                // block below still runs.
                if (periodTips == null) {
                    // Sets an adapter over the just-cleared list so old rows disappear; the empty
                    // object then makes the loop run zero times.
                    this.task.owner.tipsView.setAdapter(new VipMatchAdapter(this.task.owner.getContext(), this.task.owner.tips));
                    periodTips = new JSONObject();
                }
                Iterator<String> iterator = periodTips.keys();
                while (iterator.hasNext()) {
                    JSONObject tipObject = periodTips.getJSONObject(iterator.next());
                    JSONObject jsonObject4 = tipObject.getJSONObject("team_home");
                    JSONObject jsonObject5 = tipObject.getJSONObject("team_away");
                    JSONObject league = tipObject.getJSONObject("league");
                    final TipItem tipItem = new TipItem();
                    // Codes "0", "1" and "2" become the wait, win and lose strings; any other code
                    // is shown as received.
                    String s = tipObject.getString("status");
                    if (s.equals("0")) {
                        s = this.task.owner.getResources().getString(R.string.wait);
                    }
                    else if (s.equals("1")) {
                        s = this.task.owner.getResources().getString(R.string.win);
                    }
                    else if (s.equals("2")) {
                        s = this.task.owner.getResources().getString(R.string.lose);
                    }
                    // Every key read here is required: a missing one throws JSONException and
                    // stops the loop with only earlier tips in the list.
                    tipItem.id = tipObject.getString("ID");
                    tipItem.homeTeam = jsonObject4.getString("name");
                    tipItem.awayTeam = jsonObject5.getString("name");
                    tipItem.rate = tipObject.getString("rate");
                    tipItem.gtype = tipObject.getString("gtype");
                    tipItem.guess = tipObject.getString("guess");
                    tipItem.status = s;
                    tipItem.fulltime = tipObject.getString("fulltime");
                    tipItem.halftime = tipObject.getString("halftime");
                    tipItem.league = league.getString("name");
                    tipItem.homeLogo = "https://media.api-sports.io/football/teams/" + jsonObject4.getString("logo");
                    tipItem.awayLogo = "https://media.api-sports.io/football/teams/" + jsonObject5.getString("logo");
                    // League logos and flags use their own path prefixes, unlike the teams path
                    // used for both team logos.
                    tipItem.leagueLogo = "https://media.api-sports.io/football/leagues/" + league.getString("logo");
                    tipItem.flagUrl = "https://media.api-sports.io/flags/" + league.getString("flag");
                    tipItem.vtP = tipObject.getString("vt_p");
                    tipItem.vtN = tipObject.getString("vt_n");
                    // "date" is in seconds and Date takes milliseconds. For example, 90 becomes
                    // 90,000 ms. Both parts are formatted in the fragment's timezone.
                    final long long1 = Long.parseLong(tipObject.getString("date"));
                    tipItem.date = simpleDateFormat.format(new Date(1000L * long1));
                    tipItem.time = simpleDateFormat2.format(new Date(long1 * 1000L));
                    this.task.owner.tips.add(tipItem);
                    // The adapter is rebuilt over the whole list after each tip, so the view
                    // reflects every tip added so far.
                    final VipMatchAdapter adapter = new VipMatchAdapter(this.task.owner.getContext(), this.task.owner.tips);
                    this.task.owner.tipsView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            // Read after either branch; a missing "result" leaves the views as set above but skips
            // storing message and status.
            JSONObject result = this.task.myobj.getJSONObject("result");
            this.task.owner.statusMessage = result.getString("message");
            // The "status" value is kept in the username field, which the catch below compares
            // with "ok".
            this.task.owner.username = result.getString("status");
        }
        catch (JSONException ex) {
            // An error is shown unless a previous run stored the status "ok"; after one, a
            // purchase's poller reports the missing message.
            if (this.task.owner.username == null || !this.task.owner.username.equals("ok")) {
                // Concatenating with "" turns a null exception message into the text "null" for
                // the log.
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(ex.getMessage());
                Log.i("snack", sb2.toString());
                Snackbar.make(anasayfa.drawerLayout, this.task.owner.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
