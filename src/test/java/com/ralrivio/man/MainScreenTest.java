/*
 * Exercises the rest of anasayfa for a signed-in user: the header filled from the account load,
 * the update prompt, drawer items and the back stack of panels, saving settings, refresh icons
 * that restart the screen, live scores with their time-tick refresh, the referral link, social
 * follows and the options menu. Checks read what BackendServer recorded, the static views of
 * anasayfa, or the intents the activity started, through Robolectric's shadows.
 */
package com.ralrivio.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainScreenTest extends AppTestBase {
    /**
     * One day in seconds, the unit of now() and of tier expiry times.
     */
    static final long DAY = 86400;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void accountLoadFillsTheHeaderAndKeepsPackages() {
        signedIn();
        server.setBalance(EMAIL, 40);
        // Five days and one hour remaining (435600 s) is shown as 5 days, so the part day is
        // dropped rather than rounded up.
        server.setTierExpiry(EMAIL, 2, now() + 5 * DAY + 3600);
        anasayfa main = openMain();
        // uname shows the part of the email before the at sign.
        assertEquals("jane.doe", anasayfa.uname.getText().toString());
        assertEquals("Credit: 40", anasayfa.ukredi.getText().toString());
        assertEquals("Silver: 5 days", anasayfa.silverdate.getText().toString());
        assertEquals(View.VISIBLE, anasayfa.img_s2.getVisibility());
        // Only the silver tier is active, so its date and img_s2 show while the other tiers' dates
        // and icons are GONE.
        for (View hidden : new View[] {anasayfa.vipdate, anasayfa.img_s1, anasayfa.golddate, anasayfa.img_s3, anasayfa.platdate, anasayfa.img_s4}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        // The load also hands over the credit package names and their store ids as two lists in
        // the same order.
        assertEquals(Arrays.asList("100 Credits", "250 Credits", "500 Credits"), main.creditNames);
        assertEquals(Arrays.asList("credits_100", "credits_250", "credits_500"), main.kredi_sku);
        String id = String.valueOf(server.user(EMAIL).id());
        // referralCode is the user's numeric id in Base64; flag 0 is Base64.DEFAULT.
        assertEquals(id, new String(Base64.decode(main.referralCode, 0)));
        // resetApp put both at 0, so voteState 1 comes from this load.
        assertEquals(1, anasayfa.voteState);
        assertEquals(0, anasayfa.updateRequired);
    }

    @Test
    public void newerAppVersionAsksForTheUpdateAndOkOpensTheStore() {
        signedIn();
        // setAppVersion(78) makes the load report a newer version than the installed app, which
        // raises the update dialog.
        server.setAppVersion(78);
        anasayfa main = openMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Avaible", shadowOf(dialog).getTitle());
        // OK opens the store page for the app's package and leaves the dialog showing, so it
        // cannot be dismissed that way.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.ralrivio.man", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void drawerOpensFromTheToggleAndTheBackIconsAndItsItemsShowTheirPanels() {
        signedIn();
        anasayfa main = openMain();
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle has no text and is found by its openDrawer content description.
        main.toolbar.findViewsWithText(toggle, context().getString(R.string.openDrawer), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        assertTrue(anasayfa.drawerLayout.isDrawerOpen(main.nw));
        // items, panels, ids and backs are parallel arrays: entry i names the drawer title, the
        // panel it shows, its menu id and that panel's back icon; Football has none.
        String[] items = {"Other sports", "Live scores", "Campaigns", "Chat", "Settings", "Football"};
        View[] panels = {main.lno, main.lnio, main.lnc, main.lnchat, main.lns, main.lnlv};
        int[] ids = {R.id.bt, R.id.live_m, R.id.campaigns, R.id.chat, R.id.ayarlar, R.id.football};
        View[] backs = {main.back4, main.back5, main.back6, main.back7, main.back2, null};
        for (int i = 0; i < items.length; i++) {
            pick(main, items[i]);
            assertEquals(View.VISIBLE, panels[i].getVisibility());
            assertTrue(main.nw.getMenu().findItem(ids[i]).isChecked());
            assertFalse(anasayfa.drawerLayout.isDrawerOpen(main.nw));
            for (View other : panels) {
                // Exactly one panel is visible after each pick.
                assertEquals(other == panels[i], other.getVisibility() == View.VISIBLE);
            }
            if (backs[i] != null) {
                // A panel's back icon opens the drawer again rather than returning to an earlier
                // panel.
                backs[i].performClick();
                assertTrue(anasayfa.drawerLayout.isDrawerOpen(main.nw));
            }
        }
    }

    @Test
    public void backWalksBackThroughTheVisitedPanelsAndNeverLeaves() {
        signedIn();
        anasayfa main = openMain();
        pick(main, "Live scores");
        pick(main, "Settings");
        // Back walks the visited panels in reverse, Settings to Live scores and then Football; on
        // Football it stays put and the activity does not finish.
        main.onBackPressed();
        idle(600);
        assertEquals(View.VISIBLE, main.lnio.getVisibility());
        main.onBackPressed();
        idle(600);
        assertEquals(View.VISIBLE, main.lnlv.getVisibility());
        main.onBackPressed();
        idle(600);
        assertEquals(View.VISIBLE, main.lnlv.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void saveSendsTheNicknameAndKeepsTheAutoRefreshSwitch() {
        String key = signedIn();
        anasayfa main = openMain();
        anasayfa.nicknameInput.setText("Jane");
        anasayfa.autoRefreshSwitch.setChecked(true);
        main.saveButton.performClick();
        waitUntil(() -> shows(main, "Saved"));
        assertEquals("Jane", lastRequestWith("settings_nickname").get("settings_nickname"));
        assertEquals(key, lastRequestWith("settings_nickname").get("password"));
        // The switch is kept under the boolean key false in the sifre preferences, and a receiver
        // for ACTION_TIME_TICK is now registered.
        assertTrue(context().getSharedPreferences("sifre", 0).getBoolean("false", false));
        assertTrue(shadowOf(main.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
        // A new anasayfa reads both values back; nicknameInput and autoRefreshSwitch are static,
        // so they now belong to later.
        anasayfa later = openMain();
        assertTrue(anasayfa.autoRefreshSwitch.isChecked());
        assertEquals("Jane", anasayfa.nicknameInput.getText().toString());
    }

    @Test
    public void refreshIconsRestartTheScreenOnTheirPanel() {
        signedIn();
        anasayfa main = openMain();
        // Each refresh icon starts anasayfa again; building the started intent into a new activity
        // and giving it 1100 ms of looper time shows the matching panel.
        main.refresh_livescores.performClick();
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(anasayfa.class.getName(), restart.getComponent().getClassName());
        anasayfa live = Robolectric.buildActivity(anasayfa.class, restart).setup().get();
        idle(1100);
        assertEquals(View.VISIBLE, live.lnio.getVisibility());
        live.refresh_others.performClick();
        anasayfa others = Robolectric.buildActivity(anasayfa.class, shadowOf(live).getNextStartedActivity()).setup().get();
        idle(1100);
        assertEquals(View.VISIBLE, others.lno.getVisibility());
        others.refresh_football.performClick();
        anasayfa football = Robolectric.buildActivity(anasayfa.class, shadowOf(others).getNextStartedActivity()).setup().get();
        idle(1100);
        assertEquals(View.VISIBLE, football.lnlv.getVisibility());
        // Football restarts on lnlv with the live panel hidden.
        assertEquals(View.GONE, football.lnio.getVisibility());
    }

    @Test
    public void liveScoresShowEachStatusAndRefreshOnTheTimeTick() {
        signedIn();
        // Turns auto refresh on before the screen opens, under the same key the settings save
        // writes.
        context().getSharedPreferences("sifre", 0).edit().putBoolean("false", true).commit();
        anasayfa main = openMain();
        pick(main, "Live scores");
        List<View> rows = rows(main.recyclerView);
        assertEquals(4, rows.size());
        int win = context().getColor(R.color.win);
        int lost = context().getColor(R.color.lost);
        int wait = context().getColor(R.color.wait);
        // Minute colours by row are win, lost, win, wait, and every minute ends with an
        // apostrophe.
        int[] colours = {win, lost, win, wait};
        for (int i = 0; i < 4; i++) {
            TextView minute = rows.get(i).findViewById(R.id.dk);
            assertTrue(minute.getText().toString().endsWith("'"));
            assertEquals(colours[i], minute.getCurrentTextColor());
        }
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.xad).getVisibility());
        // Row 1 has no second score, so skor2 shows a dash.
        assertEquals("-", text(rows.get(1), R.id.skor2));
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.xad2).getVisibility());
        int before = count("type");
        // One ACTION_TIME_TICK broadcast must add exactly one request carrying type.
        context().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitUntil(() -> count("type") == before + 1);
    }

    int count(String field) {
        // Counts every recorded request that carried field, wherever it sits in the log.
        int n = 0;
        for (standin.backend.BackendServer.Request r : server.requests()) {
            n += r.params().containsKey(field) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void referralLongPressCopiesTheLinkWithTheCode() {
        signedIn();
        anasayfa main = openMain();
        main.lnrefer.performLongClick();
        // The copied text is the referral address followed by referralCode, and the same text is
        // shown after Copied : .
        String link = "https://sys.betapp.example/ref/" + main.referralCode;
        ClipboardManager clipboard = context().getSystemService(ClipboardManager.class);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        idle(10);
        assertTrue(shows(main, "Copied : " + link));
    }

    @Test
    public void installedSocialAppIsFollowedOnceThenOpened() {
        signedIn();
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // With the package installed the click opens the app's own profile link instead of the web
        // page, hides instagramLayout and records the follow with BackendServer.
        shadowOf(context().getPackageManager()).installPackage(instagram);
        anasayfa main = openMain();
        main.instagramLayout.performClick();
        assertEquals("http://instagram.com/_u/betappofficial", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("Instagram", main.nw.getMenu().findItem(R.id.instagram).getTitle().toString());
        assertEquals(View.GONE, main.instagramLayout.getVisibility());
        waitUntil(() -> server.user(EMAIL).socials().contains("instagram"));
        // After a reopen the followed layout stays hidden while telegramLayout still shows, and
        // clicking the hidden one sends no second socials request.
        anasayfa later = openMain();
        assertEquals(View.GONE, later.instagramLayout.getVisibility());
        assertEquals(View.VISIBLE, later.telegramLayout.getVisibility());
        later.instagramLayout.performClick();
        assertEquals(1, count("socials"));
    }

    @Test
    public void socialAppNotInstalledOpensTheWebPage() {
        signedIn();
        anasayfa main = openMain();
        // Without the app installed the click opens the web profile, keeps the layout visible and
        // records nothing.
        main.twitterLayout.performClick();
        assertEquals("https://twitter.com/betappofficial", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, main.twitterLayout.getVisibility());
        assertEquals(0, count("socials"));
    }

    @Test
    public void optionsMenuMailsRatesAndBrowses() {
        signedIn();
        anasayfa main = openMain();
        shadowOf(main).clickMenuItem(R.id.contact);
        // contact and www start chooser intents, so the mail and web intents are read from
        // EXTRA_INTENT; rate starts the store intent directly.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getScheme());
        assertEquals("info@betapp.example", mail.getData().getSchemeSpecificPart());
        shadowOf(main).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=com.ralrivio.man", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.www);
        Intent web = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://betapp.example", web.getDataString());
    }
}
