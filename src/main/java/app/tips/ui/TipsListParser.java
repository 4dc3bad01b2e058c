/*
 * Turns the "0" entry of the response's "tips" object into FreeMatch rows for the fragment,
 * keeping only tips whose credit price is "0". Status codes become the wait, win or lose strings,
 * team and league logos and flags become media URLs, and the "date" seconds are formatted as day
 * and time in the fragment's timezone. After each added tip the list view gets a fresh adapter.
 * Any exception stops parsing and shows the generic error snackbar.
 */
package app.tips.ui;

import app.adapter.FreeMatchAdapter;
import app.tips.model.FreeMatch;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

public class TipsListParser implements Runnable {
    public final TipsFragment.TipsLoadTask first;
    
    public TipsListParser(final TipsFragment.TipsLoadTask first) {
        this.first = first;
    }
    
    @Override
    public void run() {
        try {
            // Cleared first so a rerun does not duplicate rows; an error partway leaves only the
            // tips added before it.
            this.first.fragment.tips.clear();
            final JSONObject jsonObject = this.first.json.getJSONObject("tips").getJSONObject("0");
            final Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                final JSONObject jsonObject2 = jsonObject.getJSONObject(keys.next());
                // only free tips are listed here
                if (jsonObject2.getJSONObject("credit").getString("price").equals("0")) {
                    final JSONObject jsonObject3 = jsonObject2.getJSONObject("team_home");
                    final JSONObject jsonObject4 = jsonObject2.getJSONObject("team_away");
                    final JSONObject jsonObject5 = jsonObject2.getJSONObject("league");
                    final FreeMatch freeMatch = new FreeMatch();
                    String s = jsonObject2.getString("status");
                    // Codes "0", "1" and "2" become the wait, win and lose strings; any other code
                    // is shown as received.
                    if (s.equals("0")) {
                        s = this.first.fragment.getResources().getString(R.string.wait);
                    }
                    else if (s.equals("1")) {
                        s = this.first.fragment.getResources().getString(R.string.win);
                    }
                    else if (s.equals("2")) {
                        s = this.first.fragment.getResources().getString(R.string.lose);
                    }
                    freeMatch.id = jsonObject2.getString("ID");
                    freeMatch.homeTeam = jsonObject3.getString("name");
                    freeMatch.awayTeam = jsonObject4.getString("name");
                    freeMatch.rate = jsonObject2.getString("rate");
                    freeMatch.gameType = jsonObject2.getString("gtype");
                    freeMatch.guess = jsonObject2.getString("guess");
                    freeMatch.status = s;
                    freeMatch.fulltime = jsonObject2.getString("fulltime");
                    freeMatch.halftime = jsonObject2.getString("halftime");
                    freeMatch.league = jsonObject5.getString("name");
                    freeMatch.homeLogo = "https://media.api-sports.io/football/teams/" + jsonObject3.getString("logo");
                    freeMatch.awayLogo = "https://media.api-sports.io/football/teams/" + jsonObject4.getString("logo");
                    freeMatch.leagueLogo = "https://media.api-sports.io/football/leagues/" + jsonObject5.getString("logo");
                    freeMatch.flagUrl = "https://media.api-sports.io/flags/" + jsonObject5.getString("flag");
                    freeMatch.vtP = jsonObject2.getString("vt_p");
                    freeMatch.vtN = jsonObject2.getString("vt_n");
                    // The value is in seconds and is multiplied by 1000 for Date, so 90 becomes
                    // 90,000 ms.
                    final long long1 = Long.parseLong(jsonObject2.getString("date"));
                    // Two new formatters are made for every tip, each set to the fragment's stored
                    // timezone ID.
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone(this.first.fragment.timeZone));
                    final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
                    simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(this.first.fragment.timeZone));
                    freeMatch.date = simpleDateFormat.format(new Date(1000L * long1));
                    freeMatch.time = simpleDateFormat2.format(new Date(long1 * 1000L));
                    this.first.fragment.tips.add(freeMatch);
                    // When no tip is free no adapter is set by this run, so the view keeps
                    // whatever adapter it had.
                    final FreeMatchAdapter adapter = new FreeMatchAdapter(this.first.fragment.getContext(), this.first.fragment.tips);
                    this.first.fragment.tipsList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        catch (Exception ex) {
            // Catches any exception, including a non-numeric "date" or a missing "tips" or "0"
            // object.
            Snackbar.make(anasayfa.drawerLayout, this.first.fragment.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
    }
}
