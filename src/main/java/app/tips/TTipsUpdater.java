/*
 * Turns the load task's JSON into Tip rows for the T tab, on the UI thread. It uses the same
 * premium gate as BTipsUpdater. It walks the same tips_bt object, keeping only entries whose Type
 * is "T". Each kept entry's Unix-seconds Date is formatted in the fragment's time zone. Any
 * exception ends the run silently, and tips added before it stay in the list.
 */
package app.tips;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.man.splash;

import app.adapter.OthersAdapter;
import app.tips.model.Tip;
import app.tips.TTipsFragment.TTipsLoadTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

public final class TTipsUpdater implements Runnable {
    public final TTipsLoadTask task;

    public TTipsUpdater(TTipsLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        TTipsLoadTask task = this.task;
        Objects.requireNonNull(task);
        try {
            JSONObject premiums = task.result.getJSONObject("user").getJSONObject("premiums");
            // The premium panel shows only when updateAttempts is not 1 and premiums "0" equals
            // "0". An updateAttempts of 1 always leads to the list.
            if ((splash.updateAttempts != 1&&premiums.getString("0").equals("0"))) {
                task.fragment.premiumLayout.setVisibility(View.VISIBLE);
            } else {
                task.fragment.premiumLayout.setVisibility(View.GONE);
                // Emptied first so repeated runs don't duplicate rows.
                task.fragment.tips.clear();
                JSONObject tipsJson = task.result.getJSONObject("tips_bt");
                Iterator keys = tipsJson.keys();
                while (keys.hasNext()) {
                    JSONObject tipJSON = tipsJson.getJSONObject((String) keys.next());
                    // Read before the type check, so an entry of any type that lacks Teams or FT
                    // aborts the whole loop.
                    JSONObject teams = tipJSON.getJSONObject("Teams");
                    JSONObject fullTime = tipJSON.getJSONObject("FT");
                    Tip tip = new Tip();
                    if (tipJSON.getString("Type").equals("T")) {
                        tip.away = teams.getString("Away");
                        tip.home = teams.getString("Home");
                        tip.type = tipJSON.getString("Type");
                        tip.league = tipJSON.getString("League");
                        tip.guess = fullTime.getString("Guess");
                        tip.rate = fullTime.getString("Rate");
                        tip.percent = fullTime.getString("Perc");
                        // Seconds times 1000, e.g. "1700000000" becomes 1700000000000 ms;
                        // non-numeric text throws and ends the run.
                        long millis = Long.parseLong(tipJSON.getString("Date")) * 1000L;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                        dateFormat.setTimeZone(TimeZone.getTimeZone(task.fragment.timeZone));
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        timeFormat.setTimeZone(TimeZone.getTimeZone(task.fragment.timeZone));
                        // Produces "dd.MM.yyyy HH:mm" in the fragment's zone.
                        tip.date = dateFormat.format(new Date(millis)).concat(" ").concat(timeFormat.format(new Date(millis)));
                        task.fragment.tips.add(tip);
                        // Rebound after each kept tip; the last adapter set covers the full list.
                        RecyclerView.Adapter adapter = new OthersAdapter(task.fragment.getContext(), task.fragment.tips);
                        task.fragment.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
