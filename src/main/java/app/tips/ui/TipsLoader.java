/*
 * Runnable that rebuilds SuccessFragment's transactions list from the "9" group under "tips" in
 * the loading task's result, adding one FreeMatch per entry. It maps status codes to text, builds
 * logo and flag URLs from file names, and formats each kick-off time in the owner's timezone
 * before refreshing the list's adapter. Any missing key or unparsable date shows the error
 * snackbar and leaves the matches parsed so far.
 */
package app.tips.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import app.adapter.TipsAdapter;
import app.tips.model.FreeMatch;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

public class TipsLoader implements Runnable {
    public final SuccessFragment.LoadTransactionsTask holder;

    @Override
    public void run()
    {
        try
        {
            // Cleared first so a reload replaces the old matches instead of appending to them.
            this.holder.owner.transactions.clear();

            JSONObject l = this.holder.result.getJSONObject("tips").getJSONObject("9");

            Iterator<String> keys = l.keys();
            while (keys.hasNext())
            {
                String key = keys.next();
                JSONObject m = l.getJSONObject(key);

                JSONObject i = m.getJSONObject("team_home");
                JSONObject j = m.getJSONObject("team_away");
                JSONObject k = m.getJSONObject("league");
                FreeMatch gamethread = new FreeMatch();

                String r = m.getString("status");
                // "0", "1" and "2" become the wait, win and lose strings; any other code is shown
                // as it arrived.
                if (r.equals("0"))
                {
                    r = this.holder.owner.getResources().getString(R.string.wait);
                }
                else if (r.equals("1"))
                {
                    r = this.holder.owner.getResources().getString(R.string.win);
                }
                else if (r.equals("2"))
                {
                    r = this.holder.owner.getResources().getString(R.string.lose);
                }

                gamethread.homeTeam = i.getString("name");
                gamethread.awayTeam = j.getString("name");
                gamethread.rate = m.getString("rate");
                gamethread.gameType = m.getString("gtype");
                gamethread.guess = m.getString("guess");
                gamethread.status = r;
                gamethread.fulltime = m.getString("fulltime");
                gamethread.halftime = m.getString("halftime");

                gamethread.league = k.getString("name");
                // The response carries only the logo or flag path, which is appended to the fixed
                // media host path.
                gamethread.homeLogo = "https://media.api-sports.io/football/teams/" + i.getString("logo");
                gamethread.awayLogo = "https://media.api-sports.io/football/teams/" + j.getString("logo");
                gamethread.leagueLogo = "https://media.api-sports.io/football/leagues/" + k.getString("logo");
                gamethread.flagUrl = "https://media.api-sports.io/flags/" + k.getString("flag");

                String unixSeconds = m.getString("date");
                // "date" is unix seconds, so it is multiplied by 1000 for Date. Example: "86400"
                // in timezone "UTC" gives 02.01.1970 and 00:00. An unknown timezone ID falls back
                // to GMT.
                long utcI = Long.parseLong(unixSeconds);
                Date utcDate = new Date(utcI * 1000L);
                SimpleDateFormat g = new SimpleDateFormat("dd.MM.yyyy");
                g.setTimeZone(TimeZone.getTimeZone(this.holder.owner.timezone));
                SimpleDateFormat h = new SimpleDateFormat("HH:mm");
                h.setTimeZone(TimeZone.getTimeZone(this.holder.owner.timezone));
                gamethread.date = g.format(utcDate);
                gamethread.time = h.format(utcDate);

                this.holder.owner.transactions.add(gamethread);

                // A new adapter over the whole list is set after each added match, so the last one
                // set shows every match.
                RecyclerView.Adapter mAdapter = new TipsAdapter(this.holder.owner.getContext(), this.holder.owner.transactions);
                this.holder.owner.resultsView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }catch (Exception e) {
            Snackbar.make(anasayfa.drawerLayout, this.holder.owner.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
    }

    public TipsLoader(SuccessFragment.LoadTransactionsTask holder)
    {
        this.holder = holder;
    }
}
