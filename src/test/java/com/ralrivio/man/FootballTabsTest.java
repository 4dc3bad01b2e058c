/*
 * Checks the football tabs of anasayfa against BackendServer's data: free tips with every field
 * and status colour, votes that need a premium tier, paid tips unlocked with credits, past
 * results, and the other sports panel for basketball and tennis. Expected values are either fixed
 * texts of the backend's data or read back from anasayfa.lastResponse, the JSON the app last
 * received. Tiers are set with setTierExpiry before openMain, because the screen reads the account
 * when it opens.
 */
package com.ralrivio.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class FootballTabsTest extends AppTestBase {

    /** Selects a football tab and returns the list on its page. */
    static RecyclerView tab(anasayfa main, int index, int listId) {
        ((ViewGroup) main.tabLayout.getChildAt(0)).getChildAt(index).performClick();
        // The pager is taken to hold each tab's page as its child at the same index, so the list
        // is looked up only inside that page.
        ViewGroup pager = main.findViewById(R.id.view_pager);
        return pager.getChildAt(index).findViewById(listId);
    }

    static JSONObject tip(String group, String id) throws Exception {
        // lastResponse is static and filled by the app's own load; the tests read group 0 for the
        // free tips and group 9 for the past results, keyed by tip id.
        return anasayfa.lastResponse.getJSONObject("tips").getJSONObject(group).getJSONObject(id);
    }

    static String day(JSONObject tip, String pattern) throws Exception {
        // date holds seconds since the epoch as text, so 1700000000 becomes 1700000000000 ms for
        // Date; SimpleDateFormat formats it in the default time zone.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(tip.getString("date")) * 1000));
    }

    static int colour(int id) {
        // Resolves a colour resource to the ARGB int that getCurrentTextColor returns, so the two
        // compare with assertEquals.
        return context().getColor(id);
    }

    @Test
    public void freeTipsShowEveryFieldTheBackendSent() throws Exception {
        signedIn();
        anasayfa main = openMain();
        List<View> rows = rows(tab(main, 0, R.id.rv));
        // Three free tips: the first waiting, the second won, the third lost, which the loop below
        // checks in that order.
        assertEquals(3, rows.size());
        View row = rows.get(0);
        JSONObject tip = tip("0", "101");
        assertEquals("Manchester United", text(row, R.id.takim1));
        assertEquals("Newcastle", text(row, R.id.takim2));
        assertEquals("1", text(row, R.id.tahmin));
        assertEquals("1X2", text(row, R.id.th));
        assertEquals("1.85", text(row, R.id.oran));
        assertEquals("Premier League", text(row, R.id.liga));
        assertEquals(day(tip, "dd.MM.yyyy"), text(row, R.id.tarih));
        assertEquals(day(tip, "HH:mm"), text(row, R.id.saat));
        assertEquals("12", text(row, R.id.tv_vtp));
        assertEquals("3", text(row, R.id.tv_vtn));
        assertEquals("1-0", text(rows.get(1), R.id.skor));
        assertEquals("3-1", text(rows.get(1), R.id.skor2));
        String[] labels = {"Waiting", "Won", "Lost"};
        int[] colours = {colour(R.color.wait), colour(R.color.win), colour(R.color.lost)};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], text(rows.get(i), R.id.sonuc));
            assertEquals(colours[i], ((TextView) rows.get(i).findViewById(R.id.sonuc)).getCurrentTextColor());
        }
        // Logos load in the background, so the home logo is waited for rather than asserted at
        // once.
        waitUntil(() -> ((ImageView) row.findViewById(R.id.homet)).getDrawable() != null);
        // tab is called again to get the list; the held press on the second row shows its game
        // type and guess joined by space, colon, space.
        touch(tab(main, 0, R.id.rv), rows.get(1), true);
        assertTrue(shows(main, "Over/Under 2.5 : Over"));
    }

    @Test
    public void votesNeedAPremiumAndGoOutOncePerTip() {
        signedIn();
        anasayfa main = openMain();
        List<View> rows = rows(tab(main, 0, R.id.rv));
        // Without a tier the vote button only shows the voteoprem text, and no vote_tips request
        // leaves.
        rows.get(0).findViewById(R.id.vtp).performClick();
        idle(10);
        assertTrue(shows(main, context().getString(R.string.voteoprem)));
        assertEquals(null, lastRequestWith("vote_tips"));

        // Tier 1 expiring a day from now counts as premium; the screen is opened again so the new
        // tier is read.
        server.setTierExpiry(EMAIL, 1, System.currentTimeMillis() / 1000 + 86400);
        main = openMain();
        // premium is a separate, effectively final name so the lambda below can use it after main
        // was reassigned.
        anasayfa premium = main;
        rows = rows(tab(premium, 0, R.id.rv));
        // vtn sends vote_pn 0 for tip 101; the server keeps that value per tip id and the app adds
        // the id to the static votedList.
        rows.get(0).findViewById(R.id.vtn).performClick();
        waitUntil(() -> shows(premium, "Voted"));
        assertEquals("101", lastRequestWith("vote_tips").get("vote_tips"));
        assertEquals("0", lastRequestWith("vote_tips").get("vote_pn"));
        assertTrue(anasayfa.votedList.contains("101"));
        assertEquals("0", server.user(EMAIL).votes().get("101"));
        // After the vote, a further tap on tip 101 and a tap on the next row both leave the
        // request count unchanged.
        int sent = server.requests().size();
        rows.get(0).findViewById(R.id.vtp).performClick();
        rows.get(1).findViewById(R.id.vtp).performClick();
        idle(100);
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void voteTappedWhileASaveIsRunningSendsBoth() {
        signedIn();
        server.setTierExpiry(EMAIL, 1, System.currentTimeMillis() / 1000 + 86400);
        anasayfa main = openMain();
        View vote = rows(tab(main, 0, R.id.rv)).get(0).findViewById(R.id.vtn);
        // nicknameInput is static, so it is set directly; the vote is tapped right after save is
        // clicked, while the save may still be running.
        anasayfa.nicknameInput.setText("Jane");
        main.saveButton.performClick();
        vote.performClick();
        // Waiting for the vote and then 500 ms more shows the save was not lost behind it: the
        // nickname must reach the server as well.
        waitUntil(() -> server.user(EMAIL).votes().containsKey("101"));
        idle(500);
        assertEquals("Jane", server.user(EMAIL).nickname());
    }

    @Test
    public void paidTipIsHiddenUntilItIsPaidWithCredits() {
        signedIn();
        // A balance of 40 against the first row's price of 20 leaves 20 after one unlock.
        server.setBalance(EMAIL, 40);
        anasayfa main = openMain();
        RecyclerView list = tab(main, 1, R.id.rv);
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        View waiting = rows.get(0);
        // An unpaid row shows paid_price and hides the guess; the second row already shows its
        // guess.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.paid_price).getVisibility());
        assertEquals("20", text(waiting, R.id.price));
        assertEquals(View.GONE, waiting.findViewById(R.id.tahmin).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.tahmin).getVisibility());
        // A tap, not a hold, starts the credit payment of tip 111.
        touch(list, waiting, false);
        idle(1000);
        waitUntil(() -> shows(main, "Tip unlocked"));
        assertEquals("111", lastRequestWith("credit_pay").get("credit_pay"));
        assertEquals(20, server.user(EMAIL).balance());
        // The row is fetched again after the unlock; paid_price is gone and the guess 1/1 shows,
        // and only then does a hold reveal HT/FT : 1/1.
        View paid = rows(list).get(0);
        assertEquals(View.GONE, paid.findViewById(R.id.paid_price).getVisibility());
        assertEquals("1/1", text(paid, R.id.tahmin));
        touch(list, paid, true);
        assertTrue(shows(main, "HT/FT : 1/1"));
    }

    @Test
    public void paidTipNeedsEnoughCredits() {
        signedIn();
        // 10 credits are less than the price of 20, so the tap shows nocredi, a hold reveals
        // nothing and no credit_pay request is sent.
        server.setBalance(EMAIL, 10);
        anasayfa main = openMain();
        RecyclerView list = tab(main, 1, R.id.rv);
        touch(list, rows(list).get(0), false);
        assertTrue(shows(main, context().getString(R.string.nocredi)));
        touch(list, rows(list).get(0), true);
        assertFalse(shows(main, "HT/FT : 1/1"));
        assertEquals(null, lastRequestWith("credit_pay"));
    }

    @Test
    public void paidTipWhoseRequestFailsShowsTheErrorNotAnEarlierAnswer() {
        signedIn();
        server.setBalance(EMAIL, 40);
        anasayfa main = openMain();
        // Saving first gives the screen an earlier successful answer, Saved, that a failed payment
        // must not show again.
        main.saveButton.performClick();
        waitUntil(() -> shows(main, "Saved"));
        RecyclerView list = tab(main, 1, R.id.rv);
        // With setDropping on, the error text must appear and the balance stays at 40.
        server.setDropping(true);
        touch(list, rows(list).get(0), false);
        waitUntil(() -> shows(main, context().getString(R.string.error)));
        assertEquals(40, server.user(EMAIL).balance());
    }

    @Test
    public void pastResultsShowTheirStatusColours() throws Exception {
        signedIn();
        anasayfa main = openMain();
        // Tab 3 holds past results in basarirv rather than rv.
        RecyclerView list = tab(main, 3, R.id.basarirv);
        List<View> rows = rows(list);
        assertEquals(3, rows.size());
        JSONObject tip = tip("9", "91");
        View row = rows.get(0);
        assertEquals(tip.getJSONObject("team_home").getString("name"), text(row, R.id.takim1));
        assertEquals(tip.getString("guess"), text(row, R.id.tahmin));
        // Status 1 means won and anything else lost, for both the label and its colour; the hold
        // then shows gtype and guess.
        assertEquals(tip.getString("status").equals("1") ? "Won" : "Lost", text(row, R.id.sonuc));
        int expected = colour(tip.getString("status").equals("1") ? R.color.win : R.color.lost);
        assertEquals(expected, ((TextView) row.findViewById(R.id.sonuc)).getCurrentTextColor());
        touch(list, row, true);
        assertTrue(shows(main, tip.getString("gtype") + " : " + tip.getString("guess")));
    }

    /** The list or the premium panel of the others panel's tab (0 basketball, 1 tennis). */
    static View others(anasayfa main, int index, int id) {
        // pick runs on every call, so each lookup first switches to the Other sports panel; the
        // pager is searched inside lno.
        pick(main, "Other sports");
        ((ViewGroup) main.previewTabs.getChildAt(0)).getChildAt(index).performClick();
        ViewGroup pager = main.lno.findViewById(R.id.preview);
        return pager.getChildAt(index).findViewById(id);
    }

    @Test
    public void otherSportsNeedAPremium() {
        signedIn();
        anasayfa main = openMain();
        View basketball = others(main, 0, R.id.others_premium);
        // waitUntil allows for others_premium becoming visible only after the panel has loaded.
        waitUntil(() -> basketball.getVisibility() == View.VISIBLE);
        View tennis = others(main, 1, R.id.others_premium);
        waitUntil(() -> tennis.getVisibility() == View.VISIBLE);
    }

    @Test
    public void otherSportsShowBasketballAndTennisTips() {
        signedIn();
        // Tier 3 for a day unlocks both lists.
        server.setTierExpiry(EMAIL, 3, System.currentTimeMillis() / 1000 + 86400);
        anasayfa main = openMain();
        List<View> basketball = rows((RecyclerView) others(main, 0, R.id.brv));
        assertEquals(2, basketball.size());
        View row = basketball.get(0);
        assertEquals("LA Lakers", text(row, R.id.takim1));
        assertEquals("Boston Celtics", text(row, R.id.takim2));
        assertEquals("NBA", text(row, R.id.liga));
        assertEquals("1.75", text(row, R.id.oran));
        // The percent is shown after a % and a space, and spra names the sport, Basketball here
        // and Tennis on the tennis tab.
        assertEquals("% 63", text(row, R.id.oy));
        assertEquals("Basketball", text(row, R.id.spra));
        // The picked side is drawn at alpha 0.4 and the other at 0.1: row 0 picks the home team,
        // row 1 the away team.
        assertEquals(0.4f, row.findViewById(R.id.homet).getAlpha(), 0.001);
        assertEquals(0.1f, row.findViewById(R.id.awayt).getAlpha(), 0.001);
        assertEquals(0.4f, basketball.get(1).findViewById(R.id.awayt).getAlpha(), 0.001);
        List<View> tennis = rows((RecyclerView) others(main, 1, R.id.trv));
        assertEquals("Tennis", text(tennis.get(0), R.id.spra));
        assertEquals("C. Alcaraz", text(tennis.get(0), R.id.takim1));
    }
}
