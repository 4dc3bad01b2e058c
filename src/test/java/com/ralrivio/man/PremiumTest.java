/*
 * Checks the four premium tiers of the main screen against the backend's state. Each test fixes
 * the user's balance, tier expiries or tips on the server before openMain, so the screen is built
 * from that state. It then walks tiers 0..3 in order on that one screen, opening each page through
 * tier() and checking its price rows, tip list, locked or unlocked views and the tier's header
 * from headers(). NAMES, PRICES, tier() and headers() all share the same tier index, so index t
 * always refers to the same tier everywhere.
 */
package com.ralrivio.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;

public class PremiumTest extends AppTestBase {
    /**
     * PRICES[t] is the one-month price that the first price row of tier t must show. The cheapest
     * is VIP's 100, which the balance tests are built around.
     */
    static final String[] NAMES = {"VIP", "Silver", "Gold", "Platinum"};
    static final String[] PRICES = {"100", "150", "200", "300"};

    /** The page of a tier (0 VIP .. 3 Platinum) in the football panel's premium tab. */
    static View tier(anasayfa main, int index) {
        ((ViewGroup) main.tabLayout.getChildAt(0)).getChildAt(2).performClick();
        // The tab click above must come first so that the premium page is showing before its own
        // tabs are clicked. The premium page is the third child of view_pager.
        ViewGroup premium = (ViewGroup) ((ViewGroup) main.findViewById(R.id.view_pager)).getChildAt(2);
        ((ViewGroup) ((ViewGroup) premium.findViewById(R.id.pretabs)).getChildAt(0)).getChildAt(index).performClick();
        // The returned page is taken at the same index as the tab just clicked in pretabs.
        return ((ViewGroup) premium.findViewById(R.id.preview)).getChildAt(index);
    }

    /**
     * The headers are read from static fields of anasayfa, in tier order, so headers()[t] pairs
     * with NAMES[t].
     */
    static TextView[] headers() {
        return new TextView[] {anasayfa.vipdate, anasayfa.silverdate, anasayfa.golddate, anasayfa.platdate};
    }

    @Test
    public void lockedTiersShowTheirDescriptionAndPrices() {
        signedIn();
        anasayfa main = openMain();
        // With no tier active, every page must show the locked view inc with rv gone. It must also
        // show a multi-line description, the one- and three-month price rows, and no header.
        for (int t = 0; t < 4; t++) {
            View page = tier(main, t);
            List<View> prices = rows((RecyclerView) page.findViewById(R.id.prerv));
            assertEquals(View.VISIBLE, page.findViewById(R.id.inc).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.rv).getVisibility());
            assertTrue(text(page, R.id.vipdesc).contains("\n"));
            assertEquals(NAMES[t] + " - 1 Month", text(prices.get(0), R.id.prename));
            assertEquals(PRICES[t], text(prices.get(0), R.id.prenamecr));
            assertEquals(NAMES[t] + " - 3 Month", text(prices.get(1), R.id.prename));
            assertEquals(View.GONE, headers()[t].getVisibility());
        }
    }

    @Test
    public void buyingATierNeedsEnoughCredits() {
        signedIn();
        // 99 is one credit below the cheapest one-month price, so every purchase must be refused
        // on screen. The check at the end proves that no premium_pay request was ever sent.
        server.setBalance(EMAIL, 99);
        anasayfa main = openMain();
        for (int t = 0; t < 4; t++) {
            View page = tier(main, t);
            RecyclerView prices = page.findViewById(R.id.prerv);
            touch(prices, rows(prices).get(0), false);
            assertTrue(shows(main, context().getString(R.string.nocredi)));
            idle(2000);
        }
        assertEquals(null, lastRequestWith("premium_pay"));
    }

    @Test
    public void buyingATierWithCreditsOpensIt() {
        signedIn();
        // 750 is exactly 100+150+200+300, the sum of the one-month prices, so buying all four
        // tiers in order must leave a balance of 0.
        server.setBalance(EMAIL, 750);
        anasayfa main = openMain();
        for (int t = 0; t < 4; t++) {
            View page = tier(main, t);
            RecyclerView prices = page.findViewById(R.id.prerv);
            touch(prices, rows(prices).get(0), false);
            // Tier index t is sent as server tier t+1; for example, Gold at t=2 goes out as
            // premium_pay "3".
            String tierNumber = String.valueOf(t + 1);
            // Waiting for this tier's own number matters because lastRequestWith still returns the
            // previous tier's request until the new one arrives.
            waitUntil(() -> lastRequestWith("premium_pay") != null && lastRequestWith("premium_pay").get("premium_pay").equals(tierNumber));
            assertEquals("1", lastRequestWith("premium_pay").get("premium_month"));
            String message = NAMES[t] + " extended by 30 days";
            waitUntil(() -> shows(main, message));
            assertEquals(View.VISIBLE, page.findViewById(R.id.rv).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.inc).getVisibility());
            // A 30-day expiry counted a moment after purchase can round down, so either 29 or 30
            // days is accepted.
            assertTrue(headers()[t].getText().toString().matches(NAMES[t] + ": (29|30) days"));
            idle(3000);
        }
        assertEquals(0, server.user(EMAIL).balance());
        assertEquals("Credit: 0", anasayfa.ukredi.getText().toString());
    }

    @Test
    public void buyingATierThatHasNoTipsYetShowsTheServersAnswer() {
        signedIn();
        server.setBalance(EMAIL, 750);
        anasayfa main = openMain();
        for (int t = 0; t < 4; t++) {
            // Tier t+1's tips are removed before its page opens, so after purchase the tip list
            // must show but stay empty.
            server.removeTips(String.valueOf(t + 1));
            View page = tier(main, t);
            RecyclerView prices = page.findViewById(R.id.prerv);
            touch(prices, rows(prices).get(0), false);
            String message = NAMES[t] + " extended by 30 days";
            waitUntil(() -> shows(main, message));
            RecyclerView tips = page.findViewById(R.id.rv);
            assertEquals(View.VISIBLE, tips.getVisibility());
            assertEquals(0, ((ViewGroup) tips.getChildAt(0)).getChildCount());
            idle(3000);
        }
    }

    @Test
    public void activeTierShowsItsDaysAndTips() {
        signedIn();
        // 5 credits is below every price, and the final check proves that viewing tips and voting
        // leave it unchanged.
        server.setBalance(EMAIL, 5);
        long now = System.currentTimeMillis() / 1000;
        for (int t = 1; t <= 4; t++) {
            // Tier t expires t days plus one hour from now, so the header reads exactly t days.
            // The extra hour keeps the count from dropping to t-1 while the test runs; for
            // example, tier 3 shows "Gold: 3 days".
            server.setTierExpiry(EMAIL, t, now + t * 86400L + 3600);
        }
        anasayfa main = openMain();
        // Each row holds the first tip of one tier: its ID, team, market and guess. The ID is
        // later used to look up the recorded vote.
        String[][] first = {{"201", "Arsenal", "1X2", "1"}, {"301", "Galatasaray", "BTTS", "Yes"},
            {"401", "Real Madrid", "HT/FT", "1/1"}, {"501", "Liverpool", "Correct Score", "2-1"}};
        for (int t = 0; t < 4; t++) {
            View page = tier(main, t);
            RecyclerView tips = page.findViewById(R.id.rv);
            List<View> rows = rows(tips);
            assertEquals(View.GONE, page.findViewById(R.id.inc).getVisibility());
            assertEquals(2, rows.size());
            assertEquals(NAMES[t] + ": " + (t + 1) + " days", headers()[t].getText().toString());
            assertEquals(first[t][1], text(rows.get(0), R.id.takim1));
            assertEquals(first[t][2], text(rows.get(0), R.id.th));
            assertEquals(first[t][3], text(rows.get(0), R.id.tahmin));
            assertEquals("Waiting", text(rows.get(0), R.id.sonuc));
            touch(tips, rows.get(0), true);
            // Touching the row must show market and guess, for example "1X2 : 1" for VIP.
            assertTrue(shows(main, first[t][2] + " : " + first[t][3]));
            rows.get(0).findViewById(R.id.vtp).performClick();
            String id = first[t][0];
            waitUntil(() -> shows(main, "Voted"));
            // The upvote is stored on the server under the tip's ID with the value "1".
            assertEquals("1", server.user(EMAIL).votes().get(id));
            idle(3000);
        }
        assertEquals("Credit: 5", anasayfa.ukredi.getText().toString());
    }
}
