/*
 * Rebuilds PaidFragment's tip list on the main thread from the JSON held by a finished
 * PaidLoadTask. It updates the balance label, then turns each priced tip in the "0" bucket into a
 * PaidMatch. Each PaidMatch carries the user's balance, which the fragment's tap handler compares
 * with the tip's price. Any exception stops the rebuild and shows the error snackbar, leaving
 * whatever tips were added so far.
 */
package app.tips.ui;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import app.adapter.PaidMatchAdapter;
import app.tips.model.PaidMatch;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

public class PaidTipsUpdater implements Runnable {
    public final PaidFragment.PaidLoadTask task;

    public PaidTipsUpdater(PaidFragment.PaidLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Cleared first so a reload replaces the list instead of appending duplicates.
            task.owner.tips.clear();
            JSONObject tipsObj = task.json.getJSONObject("tips");
            JSONObject userObj = task.json.getJSONObject("user");

            anasayfa.ukredi.setText(task.owner.getResources().getString(R.string.c1m) + " " + userObj.getString("balance"));

            // Only the "0" key of tips is read; a missing key throws and shows the error.
            JSONObject oneDayTips = tipsObj.getJSONObject("0");
            Iterator<String> keys = oneDayTips.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject tip = oneDayTips.getJSONObject(key);
                JSONObject creditObj = tip.getJSONObject("credit");
                // Tips priced "0" are skipped, so the list holds only tips that cost credit.
                if (!creditObj.getString("price").equals("0")) {
                    JSONObject homeTeam = tip.getJSONObject("team_home");
                    JSONObject awayTeam = tip.getJSONObject("team_away");
                    JSONObject league = tip.getJSONObject("league");
                    PaidMatch paidTip = new PaidMatch();
                    String sts = tip.getString("status");
                    // Maps 0, 1 and 2 to the wait, win and lose strings; the tap handler sells
                    // only tips whose status equals the wait string.
                    if (sts.equals("0")) {
                        sts = task.owner.getResources().getString(R.string.wait);
                    } else if (sts.equals("1")) {
                        sts = task.owner.getResources().getString(R.string.win);
                    } else if (sts.equals("2")) {
                        sts = task.owner.getResources().getString(R.string.lose);
                    }

                    paidTip.homeTeam = homeTeam.getString("name");
                    paidTip.awayTeam = awayTeam.getString("name");
                    paidTip.rate = tip.getString("rate");
                    paidTip.gtype = tip.getString("gtype");
                    paidTip.guess = tip.getString("guess");
                    paidTip.status = sts;
                    paidTip.fulltime = tip.getString("fulltime");
                    paidTip.halftime = tip.getString("halftime");
                    paidTip.league = league.getString("name");
                    paidTip.id = tip.getString("ID");
                    paidTip.price = creditObj.getString("price");
                    paidTip.paid = creditObj.getString("paid");
                    // Every item stores the same account balance, so a tap can test balance
                    // against price without reading the response again.
                    paidTip.balance = userObj.getString("balance");
                    paidTip.homeLogo = "https://media.api-sports.io/football/teams/" + homeTeam.getString("logo");
                    paidTip.awayLogo = "https://media.api-sports.io/football/teams/" + awayTeam.getString("logo");
                    paidTip.leagueLogo = "https://media.api-sports.io/football/leagues/" + league.getString("logo");
                    paidTip.flagUrl = "https://media.api-sports.io/flags/" + league.getString("flag");
                    paidTip.vtP = tip.getString("vt_p");
                    paidTip.vtN = tip.getString("vt_n");
                    String dateString = tip.getString("date");
                    long dateLong = Long.parseLong(dateString);
                    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                    df.setTimeZone(TimeZone.getTimeZone(task.owner.timeZone));
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    timeFormat.setTimeZone(TimeZone.getTimeZone(task.owner.timeZone));
                    // date is epoch seconds, multiplied by 1000 for Date, and formatted in the
                    // time zone the fragment read when it was created.
                    paidTip.date = df.format(new Date(dateLong * 1000));
                    paidTip.time = timeFormat.format(new Date(dateLong * 1000));
                    task.owner.tips.add(paidTip);

                    // A fresh adapter after each added tip means the view's adapter always covers
                    // the whole list built so far.
                    PaidMatchAdapter adapter = new PaidMatchAdapter(task.owner.getContext(), task.owner.tips);
                    task.owner.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                // Runs once per key, including skipped free tips, returning the view to the row
                // saved by the fragment's scroll listener.
                task.owner.recyclerView.scrollToPosition(task.owner.scrollPosition);
            }

        } catch (Exception e) {
            Snackbar.make(anasayfa.drawerLayout, task.owner.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
    }
}
