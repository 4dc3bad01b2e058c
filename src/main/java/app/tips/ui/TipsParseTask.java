/*
 * Turns the JSON of a PlatinumLoadTask into the platinum tips screen. It resets the owner's tips
 * and message, then reads the user's premiums value for the owner's premiumId. With no
 * subscription it shows incLayout in place of the list. Otherwise it shows the days left, the
 * balance, and one TipItem per tip, each with a localised status, logo URLs, and a date and time
 * in the owner's time zone. Message and status are stored last, so a reader of message sees null
 * until a parse has got that far.
 */
package app.tips.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

import app.adapter.VipMatchAdapter;
import app.tips.model.TipItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

public class TipsParseTask implements Runnable {

    public final PlatinumFragment.PlatinumLoadTask callback;

    public TipsParseTask(PlatinumFragment.PlatinumLoadTask callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            // SimpleDateFormat is not thread-safe, so both formatters are built fresh on every
            // run. TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
            final SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            date.setTimeZone(TimeZone.getTimeZone(callback.owner.timeZone));
            final SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            time.setTimeZone(TimeZone.getTimeZone(callback.owner.timeZone));
            callback.owner.tips.clear();

            // Cleared before parsing, so a parse that fails before the end leaves it null.
            callback.owner.message = null;
            final JSONObject tips = callback.json.getJSONObject("tips");
            JSONObject platinum = null;
            // A missing tips entry for this tier is not an error. platinum stays null and is
            // handled further down.
            if (tips.has(callback.owner.premiumId)) {
                platinum = tips.getJSONObject(callback.owner.premiumId);
            }

            final JSONObject user = callback.json.getJSONObject("user");
            // premiums must hold premiumId, otherwise getString throws and the catch runs.
            final JSONObject premiums = user.getJSONObject("premiums");

            // A value of "0" means no subscription and shows incLayout instead of the list. When
            // splash.updateAttempts is 1, the subscribed branch runs whatever the value is.
            if (splash.updateAttempts != 1 && premiums.getString(callback.owner.premiumId).equals("0")) {
                anasayfa.platdate.setVisibility(View.GONE);
                callback.owner.incLayout.setVisibility(View.VISIBLE);
                callback.owner.tipsRecyclerView.setVisibility(View.GONE);
            } else {
                anasayfa.platdate.setVisibility(View.VISIBLE);
                anasayfa.img_s4.setVisibility(View.VISIBLE);

                // The value is compared with the current time in seconds. It must parse as a long,
                // otherwise the catch runs.
                long endTime = Long.parseLong(premiums.getString(callback.owner.premiumId));
                final Calendar calendar = Calendar.getInstance();
                final long startTime = calendar.getTimeInMillis() / 1000;

                final long left = endTime - startTime;

                // Integer division truncates toward zero. For example, 200000 seconds left gives
                // 200000/60/60/24 = 2 days, and an end already passed gives zero or a negative
                // count.
                final String preLeftDay = String.valueOf(left / 60 / 60 / 24);
                String platDays = preLeftDay + " " + callback.owner.getResources().getString(R.string.days);
                // With updateAttempts at 1 the day count is replaced by "~". This also covers a
                // "0" value that reached this branch.
                if (splash.updateAttempts == 1) {
                    platDays = "~";
                }

                anasayfa.platdate.setText(callback.owner.getResources().getString(R.string.platm) + " " + platDays);
                anasayfa.ukredi.setText(callback.owner.getResources().getString(R.string.c1m) + " " + user.getString("balance"));
                // Only this branch sets voteState. The no-subscription branch leaves it as it was.
                anasayfa.voteState = 1;

                callback.owner.incLayout.setVisibility(View.GONE);
                callback.owner.tipsRecyclerView.setVisibility(View.VISIBLE);

                // With no tips for this tier yet, the emptied list is shown and message and status
                // are still set below.
                if (platinum == null) {
                    callback.owner.tipsRecyclerView.setAdapter(new VipMatchAdapter(callback.owner.getContext(), callback.owner.tips));
                    // An empty object lets the loop below run zero times, so no separate path is
                    // needed.
                    platinum = new JSONObject();
                }

                Iterator<String> entries = platinum.keys();
                JSONObject entry;

                while (entries.hasNext()) {
                    String entryKey = entries.next();
                    entry = platinum.getJSONObject(entryKey);
                    JSONObject team1 = entry.getJSONObject("team_home");
                    JSONObject team2 = entry.getJSONObject("team_away");
                    JSONObject league = entry.getJSONObject("league");
                    TipItem item = new TipItem();

                    // The codes "0", "1" and "2" become the wait, win and lose labels. Any other
                    // code is stored as its raw string.
                    String result = entry.getString("status");
                    if (result.equals("0")) {
                        result = callback.owner.getResources().getString(R.string.wait);
                    } else if (result.equals("1")) {
                        result = callback.owner.getResources().getString(R.string.win);
                    } else if (result.equals("2")) {
                        result = callback.owner.getResources().getString(R.string.lose);
                    }

                    item.id = entry.getString("ID");
                    item.homeTeam = team1.getString("name");
                    item.awayTeam = team2.getString("name");
                    item.rate = entry.getString("rate");
                    item.gtype = entry.getString("gtype");
                    item.guess = entry.getString("guess");
                    item.status = result;
                    item.fulltime = entry.getString("fulltime");
                    item.halftime = entry.getString("halftime");
                    item.league = league.getString("name");
                    // The logo and flag fields hold only file names. The full URLs are built by
                    // prefixing the api-sports media paths.
                    item.homeLogo = "https://media.api-sports.io/football/teams/" + team1.getString("logo");
                    item.awayLogo = "https://media.api-sports.io/football/teams/" + team2.getString("logo");
                    item.leagueLogo = "https://media.api-sports.io/football/leagues/" + league.getString("logo");
                    item.flagUrl = "https://media.api-sports.io/flags/" + league.getString("flag");
                    item.vtP = entry.getString("vt_p");
                    item.vtN = entry.getString("vt_n");
                    // The date field holds seconds as a string. Multiplying by 1000 gives the
                    // milliseconds Date needs, so "90" becomes 90000.
                    long timestamp = Long.parseLong(entry.getString("date")) * 1000L;
                    item.date = date.format(new Date(timestamp));
                    item.time = time.format(new Date(timestamp));

                    callback.owner.tips.add(item);
                    // A new adapter is set after every tip, so the last pass leaves one over the
                    // full list.
                    RecyclerView.Adapter adapter = new VipMatchAdapter(callback.owner.getContext(), callback.owner.tips);
                    callback.owner.tipsRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            // Message is written before status. A result object that lacks status still leaves the
            // new message set, while status keeps its old value.
            callback.owner.message = callback.json.getJSONObject("result").getString("message");
            callback.owner.status = callback.json.getJSONObject("result").getString("status");
        } catch (Exception e) {
            // Status still holds the previous response's value here, because it is written only
            // after a full parse. An error shows unless that value is "ok"; after an "ok", a
            // purchase's poller reports the missing message.
            if (callback.owner.status == null || !callback.owner.status.equals("ok")) {
                // Adding "" turns a null exception message into the text "null", so the log call
                // always gets a string.
                Log.i("snack", e.getMessage() + "");
                Snackbar.make(anasayfa.drawerLayout, callback.owner.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
