/*
 * Rebuilds the activity's skuList of live matches from the "live" object in the task's response.
 * Each entry's status, elapsed minute, halftime, fulltime and live score strings, both team names
 * and the league name are copied into a LiveMatch, and team logos become media URLs. The
 * RecyclerView gets a fresh LiveMatchAdapter after each match, then scrolls back to the activity's
 * lastVisiblePosition. Any failure logs the message and shows the generic error snackbar.
 */
package app.tips.ui;

import android.util.Log;

import app.adapter.LiveMatchAdapter;
import app.tips.model.LiveMatch;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import java.util.Iterator;

import org.json.JSONObject;

public final class LiveScoresParser implements Runnable {
    public final anasayfa.LiveScoresTask task;

    public LiveScoresParser(final anasayfa.LiveScoresTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // Cleared before parsing, so each run replaces the list; an error partway leaves only
            // the matches read so far. An empty "live" object clears the list and sets no new
            // adapter.
            this.task.activity.skuList.clear();
            final JSONObject object = this.task.response.getJSONObject("live");
            final Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                // Each value under "live" must itself be an object with "team_home", "team_away"
                // and "league" objects, or getJSONObject throws into the catch.
                final JSONObject jsonObject = object.getJSONObject(keys.next());
                final JSONObject jsonObject2 = jsonObject.getJSONObject("team_home");
                final JSONObject jsonObject3 = jsonObject.getJSONObject("team_away");
                final JSONObject jsonObject4 = jsonObject.getJSONObject("league");

                final LiveMatch liveMatch = new LiveMatch();
                liveMatch.status = jsonObject.getString("status");
                liveMatch.homeTeam = jsonObject2.getString("name");
                liveMatch.awayTeam = jsonObject3.getString("name");
                liveMatch.minute = jsonObject.getString("elapsed");
                liveMatch.score1 = jsonObject.getString("halftime");
                liveMatch.score2 = jsonObject.getString("fulltime");
                liveMatch.score = jsonObject.getString("livescore");
                liveMatch.league = jsonObject4.getString("name");

                StringBuilder sb = new StringBuilder();
                sb.append("https://media.api-sports.io/football/teams/");
                // The logo value is appended to the teams prefix, so a logo of "33.png" gives
                // ".../football/teams/33.png".
                sb.append(jsonObject2.getString("logo"));
                liveMatch.homeLogoUrl = sb.toString();
                sb = new StringBuilder();
                sb.append("https://media.api-sports.io/football/teams/");
                sb.append(jsonObject3.getString("logo"));
                liveMatch.awayLogoUrl = sb.toString();
                this.task.activity.skuList.add(liveMatch);
                // The adapter is rebuilt over the whole list after every match, so the view always
                // shows every match added so far.
                final LiveMatchAdapter liveMatchAdapter = new LiveMatchAdapter(this.task.activity, this.task.activity.skuList);
                this.task.activity.recyclerView.setAdapter(liveMatchAdapter);
                liveMatchAdapter.notifyDataSetChanged();
            }
            // restore the previous list position
            this.task.activity.recyclerView.scrollToPosition(this.task.activity.lastVisiblePosition);
        } catch (Exception ex) {
            // Concatenating with "" turns a null exception message into the text "null" for the
            // log.
            Log.e("devuser-error", "" + ex.getMessage());
            Snackbar.make(anasayfa.drawerLayout, this.task.activity.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
        }
    }
}
