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
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(this.task.fragment.timeZoneId));
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(this.task.fragment.timeZoneId));
            // Cleared first so a rerun does not duplicate items. Items are appended in the order
            // periodTips.keys() returns them.
            this.task.fragment.tips.clear();
            JSONObject periodTips = null;
            JSONObject jsonObject = this.task.responseJson.getJSONObject("tips");
            // A pay period with no entry under "tips" leaves periodTips null. A missing period
            // under "premiums" throws below and lands in the catch.
            if (jsonObject.has(this.task.fragment.payPeriod)) {
                periodTips = jsonObject.getJSONObject(this.task.fragment.payPeriod);
            }
            JSONObject jsonObject2 = this.task.responseJson.getJSONObject("user");
            JSONObject jsonObject3 = jsonObject2.getJSONObject("premiums");
            // A premium value of "0" hides the premium views and shows includeLayout. When
            // splash.updateAttempts is 1, this check is bypassed and the tips are shown anyway.
            if (splash.updateAttempts != 1 && jsonObject3.getString(this.task.fragment.payPeriod).equals("0")) {
                anasayfa.vipDateView.setVisibility(8);
                this.task.fragment.includeLayout.setVisibility(0);
                this.task.fragment.tipsView.setVisibility(8);
            }
            else {
                anasayfa.vipDateView.setVisibility(0);
                anasayfa.starIcon1.setVisibility(0);
                // premium expiry is a timestamp in seconds; show the remaining whole days
                String days = (Long.parseLong(jsonObject3.getString(this.task.fragment.payPeriod))
                        - Calendar.getInstance().getTimeInMillis() / 1000L) / 60L / 60L / 24L + " "
                        + this.task.fragment.B().getString(R.string.days);
                // With updateAttempts 1 the day count is still computed, but "~" is displayed in
                // its place.
                String remaining = splash.updateAttempts == 1 ? "~" : days;
                anasayfa.vipDateView.setText(this.task.fragment.B().getString(R.string.vipm) + " " + remaining);
                anasayfa.userCreditView.setText(this.task.fragment.B().getString(R.string.c1m) + " " + jsonObject2.getString("balance"));
                // canVote is set only on this premium branch.
                anasayfa.canVote = 1;
                this.task.fragment.includeLayout.setVisibility(8);
                this.task.fragment.tipsView.setVisibility(0);
                // Returning here skips the "result" block, so statusMessage and unusedText keep
                // their earlier values.
                if (periodTips == null) {
                    return;
                }
                Iterator<String> iterator = periodTips.keys();
                while (iterator.hasNext()) {
                    JSONObject tipObject = periodTips.getJSONObject(iterator.next());
                    JSONObject jsonObject4 = tipObject.getJSONObject("team_home");
                    JSONObject jsonObject5 = tipObject.getJSONObject("team_away");
                    JSONObject league = tipObject.getJSONObject("league");
                    final TipItem tipItem = new TipItem();
                    String s = tipObject.getString("status");
                    // Status codes "0", "1" and "2" become the localized wait, win and lose
                    // strings. Any other value is shown unchanged.
                    if (s.equals("0")) {
                        s = this.task.fragment.B().getString(R.string.wait);
                    }
                    else if (s.equals("1")) {
                        s = this.task.fragment.B().getString(R.string.win);
                    }
                    else if (s.equals("2")) {
                        s = this.task.fragment.B().getString(R.string.lose);
                    }
                    tipItem.tipId = tipObject.getString("ID");
                    tipItem.homeTeam = jsonObject4.getString("name");
                    tipItem.awayTeam = jsonObject5.getString("name");
                    tipItem.rate = tipObject.getString("rate");
                    tipItem.gameType = tipObject.getString("gtype");
                    tipItem.guess = tipObject.getString("guess");
                    tipItem.status = s;
                    tipItem.fullTime = tipObject.getString("fulltime");
                    tipItem.halfTime = tipObject.getString("halftime");
                    tipItem.leagueName = league.getString("name");
                    // Logo values are file names appended to fixed media paths. Team and league
                    // logos use different folders.
                    tipItem.homeLogo = "https://media.api-sports.io/football/teams/" + jsonObject4.getString("logo");
                    tipItem.awayLogo = "https://media.api-sports.io/football/teams/" + jsonObject5.getString("logo");
                    tipItem.leagueLogo = "https://media.api-sports.io/football/leagues/" + league.getString("logo");
                    tipItem.flagUrl = "https://media.api-sports.io/flags/" + league.getString("flag");
                    tipItem.voteP = tipObject.getString("vt_p");
                    tipItem.voteN = tipObject.getString("vt_n");
                    // "date" is in seconds and Date takes milliseconds. For example, 90 becomes
                    // 90,000 ms. Both parts are formatted in the fragment's timeZoneId.
                    final long long1 = Long.parseLong(tipObject.getString("date"));
                    tipItem.date = simpleDateFormat.format(new Date(1000L * long1));
                    tipItem.time = simpleDateFormat2.format(new Date(long1 * 1000L));
                    this.task.fragment.tips.add(tipItem);
                    final VipMatchAdapter adapter = new VipMatchAdapter(this.task.fragment.m(), this.task.fragment.tips);
                    this.task.fragment.tipsView.setAdapter(adapter);
                    adapter.a.b();
                }
            }
            JSONObject result = this.task.responseJson.getJSONObject("result");
            this.task.fragment.statusMessage = result.getString("message");
            this.task.fragment.unusedText = result.getString("status");
        }
        catch (JSONException ex) {
            // An error is shown only when a previous run stored a status other than "ok". With
            // unusedText still null, a parse failure is only swallowed.
            if (this.task.fragment.unusedText != null && !this.task.fragment.unusedText.equals("ok")) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(ex.getMessage());
                Log.i("snack", sb2.toString());
                Snackbar.make(anasayfa.drawerLayout, this.task.fragment.B().getString(R.string.error), Snackbar.LENGTH_SHORT).l();
            }
        }
    }
}
