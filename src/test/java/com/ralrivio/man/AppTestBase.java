/*
 * Base class for the Robolectric tests of this app: each test gets a freshly reset BackendServer
 * and cleared static app state, then drives anasayfa through helpers that advance the main looper
 * while also sleeping, so background threads can finish. Lookups go through what the window shows,
 * and lastRequestWith reads the backend's request log newest first. signedIn must run before
 * openMain, because openMain waits for the account load that needs the saved key.
 */
package com.ralrivio.man;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** Starts the backend stand-in, resets what a test leaves behind, and drives the loopers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String EMAIL = "jane.doe@example.com";
    BackendServer server;

    @Before
    public void resetApp() {
        // Starting and resetting here keeps one test's users, balances and recorded requests out
        // of the next.
        server = BackendServer.start();
        server.reset();
        c.a.a.a.c_2.reset();
        // These are static fields that would otherwise keep what the previous test left in them;
        // putting them back to 0 and null lets counts such as updateAttempts start from zero.
        splash.updateAttempts = 0;
        anasayfa.lastResponse = null;
        anasayfa.voteState = 0;
        anasayfa.updateRequired = 0;
        anasayfa.purchaseToken = null;
    }

    /**
     * Lets the work a test started finish while its app is still there: the queued AsyncTasks (run
     * one at a time), then what they and the image loads post to the main looper.
     */
    @After
    public void settle() throws Exception {
        // AsyncTask's default execute runs tasks one after another, so this empty task starts only
        // once every task queued before it has ended, and get() blocks until then.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        }.execute().get();
        // Ten rounds of 50 ms looper time plus 30 ms real sleep let results posted by those tasks
        // and by image loads reach the main thread before the app is torn down.
        for (int i = 0; i < 10; i++) {
            idle(50);
            Thread.sleep(30);
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Advances the main looper's clock by ms. */
    static void idle(long ms) {
        // Runs every main-looper task due within the next ms of the looper's clock; posted delays
        // only elapse through calls like this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, giving background threads real time, until done holds (20 s at most). */
    static void waitUntil(BooleanSupplier done) {
        // Each round gives 20 ms of looper time and 20 ms of real sleep, so 1000 rounds cap the
        // wait at about 20 s; done is checked before every round.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError so callers need no checked exception.
                throw new AssertionError(e);
            }
        }
        // One last check after the loop, so a condition that turned true during the final round
        // still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** A user who signed in before: the Firebase stand-in has them, and their key is saved. */
    String signedIn() {
        FirebaseAuth.getInstance().signInWithCredential(new GoogleAuthCredential(SignInStandInActivity.account(new Account(EMAIL, "com.google")).n, null));
        // The balance starts at 0; tests that need credits call setBalance after this.
        server.setBalance(EMAIL, 0);
        String key = server.user(EMAIL).key();
        // The key is stored in the sifre preferences that StartPage also writes, and returned so a
        // test can match it against the password parameter a request carries.
        context().getSharedPreferences("sifre", 0).edit().putString("sifrekontrol", key).commit();
        return key;
    }

    /** anasayfa opened for the signed-in user, once its account load has been applied. */
    static anasayfa openMain() {
        // setup() takes the activity through create, start and resume; dataLoaded being set marks
        // the account answer as applied, which the other helpers rely on.
        anasayfa main = Robolectric.buildActivity(anasayfa.class).setup().get();
        waitUntil(() -> main.dataLoaded != null);
        return main;
    }

    /** Picks a drawer item by its title and lets the panel switch run. */
    static void pick(anasayfa main, String title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text; get(0) throws when no
        // view under nw carries the title.
        main.nw.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle(600);
    }

    /** The rows a list shows, once it shows at least one. */
    static List<View> rows(RecyclerView list) {
        // Treats the list's first child as a group whose children are the rows; a height above
        // zero means layout has run, so the rows' texts and positions are ready.
        waitUntil(() -> ((ViewGroup) list.getChildAt(0)).getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list.getChildAt(0)).getChildCount(); i++) {
            out.add(((ViewGroup) list.getChildAt(0)).getChildAt(i));
        }
        return out;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Touches a row of a list: a tap, or a press held past the long-press timeout. */
    static void touch(RecyclerView list, View row, boolean hold) {
        // Aims at the row's centre in the list's coordinates, with scrolling taken off y: a row at
        // left 0, width 400, top 120, height 80 and no scroll is touched at (200, 160).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f - list.getScrollY();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the down time t; between them the looper clock moves 1000 ms for a
        // hold or 50 ms for a tap.
        idle(hold ? 1000 : 50);
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The extra 10 ms lets the click that the up event posts run before the test asserts.
        idle(10);
    }

    /** The texts shown in the activity's window. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View view, List<String> out) {
        // isShown also checks the parents, so a whole hidden panel drops out and only text the
        // user could see is collected, depth first.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown button with that text in the activity's window. */
    static View button(Activity activity, String text) {
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            // getTouchables lists only views that take touches, so a plain label with the same
            // text is never returned.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static boolean shows(Activity activity, String text) {
        // An exact match on a whole TextView's text; a string that is only part of a longer text
        // does not count.
        return texts(activity).contains(text);
    }

    /** The parameters of the last request the backend got that carried the given field. */
    Map<String, String> lastRequestWith(String field) {
        List<BackendServer.Request> all = server.requests();
        // Walking from the newest request back returns the most recent match; null means no
        // request carried the field, which tests use to assert that nothing was sent.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).params().containsKey(field)) {
                return all.get(i).params();
            }
        }
        return null;
    }
}
