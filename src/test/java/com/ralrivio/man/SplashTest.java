/*
 * Drives the splash activity through its start paths with Robolectric. These paths are the offline
 * exit dialog, the in-app update flow controlled through c.e.a.c.a.a.b_2, the policy box, Google
 * sign-in, and the stored-key check for a returning user. launch() only builds the activity, while
 * start() also waits until the sign-in button appears, for tests that need the sign-in screen
 * ready. answerSignIn takes the sign-in request splash started, runs SignInStandInActivity on it
 * and feeds the result back. startedActivity then reads where splash went. Which path splash takes
 * is decided by the server state, accounts, network and stored key set before launch.
 */
package com.ralrivio.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.auth.api.signin.SignInStandInActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashTest extends AppTestBase {

    static splash launch() {
        // setup() carries the activity through create, start and resume, so anything splash does
        // on start-up has already run when this returns.
        return Robolectric.buildActivity(splash.class).setup().get();
    }

    static splash start() {
        splash activity = launch();
        waitUntil(() -> activity.googleSignInButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    static void goOffline() {
        // With no active network info, the connectivity manager reports no network. Calling this
        // before launch tests the start-up check; calling it after start tests the sign-in button.
        shadowOf((ConnectivityManager) context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Starts the sign-in stand-in from the intent splash started and hands its answer back. */
    static void answerSignIn(splash activity) {
        // The pending request is consumed here, so each sign-in attempt needs exactly one
        // answerSignIn. The request must carry code 9001.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);
        // SignInStandInActivity is built from splash's own intent. Its result code and result
        // intent are then handed back to splash as the answer to that request.
        Activity signIn = Robolectric.buildActivity(SignInStandInActivity.class, request.intent).setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    static String startedActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when splash started nothing, otherwise the class name of the started
        // activity.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherShowsThePolicyBoxAndTheSignInButton() {
        // The package's launcher intent must point at splash.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(splash.class.getName(), launch.getComponent().getClassName());
        splash activity = start();
        assertEquals(View.VISIBLE, activity.policyCheckBox.getVisibility());
        assertFalse(activity.policyCheckBox.isChecked());
        assertTrue(shows(activity, "Sign in with Google"));
    }

    @Test
    public void offlineStartShowsTheExitDialogWhoseButtonFinishes() {
        goOffline();
        splash activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context().getString(R.string.iexit), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void availableUpdateStartsTheFlowAndACancelledFlowShowsTheSignIn() {
        c.e.a.c.a.a.b_2.setUpdateAvailability(2);
        splash activity = launch();
        idle(100);
        // The update flow must be started with splash's own updateRequestCode while the sign-in
        // button stays hidden. Cancelling the flow must bring the button back.
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.updateRequestCode, flow.requestCode);
        assertEquals(View.GONE, activity.googleSignInButton.getVisibility());
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.googleSignInButton.getVisibility());
    }

    @Test
    public void acceptedUpdateWaitsForTheDownloadThenInstallCompletesIt() {
        c.e.a.c.a.a.b_2.setUpdateAvailability(2);
        splash activity = launch();
        idle(100);
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_OK, null);
        // After the flow is accepted, the progress dialog stays up until the install status pushed
        // below arrives. It then closes and the restart prompt appears, whose INSTALL button
        // completes exactly one update.
        assertTrue(splash.progressDialog.isShowing());
        c.e.a.c.a.a.b_2.pushInstallStatus(11);
        idle(100);
        assertFalse(splash.progressDialog.isShowing());
        assertTrue(shows(activity, "An update has just been downloaded.\nRestart to update"));
        button(activity, "INSTALL").performClick();
        assertEquals(1, c.e.a.c.a.a.b_2.completedUpdates());
    }

    @Test
    public void updateDownloadedBeforeTheStartIsOfferedOnResume() {
        // The same install status set before launch must be offered on resume directly, with no
        // update flow in between.
        c.e.a.c.a.a.b_2.setInstallStatus(11);
        splash activity = launch();
        idle(100);
        button(activity, "INSTALL").performClick();
        assertEquals(1, c.e.a.c.a.a.b_2.completedUpdates());
    }

    @Test
    public void updateInProgressIsResumed() {
        c.e.a.c.a.a.b_2.setUpdateAvailability(3);
        splash activity = launch();
        idle(100);
        assertEquals(activity.updateRequestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void tickingThePolicyBoxOpensThePolicyAndUntickingShowsNothing() {
        splash activity = start();
        activity.policyCheckBox.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context().getString(R.string.policy), shadowOf(dialog).getTitle());
        dialog.dismiss();
        // Dismissing and resetting clears the latest dialog, so a null result afterwards proves
        // that unticking opened no new dialog.
        ShadowAlertDialog.reset();
        activity.policyCheckBox.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signInNeedsThePolicyAndANetwork() {
        splash activity = start();
        // Without the ticked box, the click must only show the policyo message and start no
        // sign-in. With the box ticked but offline, the exit dialog appears instead and still no
        // sign-in starts.
        activity.googleSignInButton.performClick();
        idle(10);
        assertTrue(shows(activity, context().getString(R.string.policyo)));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.policyCheckBox.setChecked(true);
        goOffline();
        activity.googleSignInButton.performClick();
        assertEquals(context().getString(R.string.iexit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void firstSignInLogsInAndOpensTheMainScreen() {
        // A Google account on the device is needed for sign-in to return one. The test without an
        // account expects no server request.
        shadowOf(AccountManager.get(context())).addAccount(new Account(EMAIL, "com.google"));
        splash activity = start();
        activity.policyCheckBox.performClick();
        activity.googleSignInButton.performClick();
        answerSignIn(activity);
        waitUntil(activity::isFinishing);
        assertEquals(anasayfa.class.getName(), startedActivity(activity));
        // The login request must carry the account's email as gid and splash's idToken as token.
        // The key answered by the server must end up stored in the sifre preferences.
        Map<String, String> login = lastRequestWith("gid");
        assertEquals(EMAIL, login.get("gid"));
        assertEquals(activity.idToken, login.get("token"));
        assertEquals(server.user(EMAIL).key(), context().getSharedPreferences("sifre", 0).getString("sifrekontrol", ""));
    }

    @Test
    public void failedFirstLoginClosesTheProgressAndASecondTrySignsIn() {
        shadowOf(AccountManager.get(context())).addAccount(new Account(EMAIL, "com.google"));
        splash activity = start();
        activity.policyCheckBox.performClick();
        // The first attempt fails with the server down, and the wait requires both the error shown
        // and the progress dialog closed. Only then must a second click start a fresh sign-in that
        // succeeds.
        server.setDown(true);
        activity.googleSignInButton.performClick();
        answerSignIn(activity);
        waitUntil(() -> shows(activity, context().getString(R.string.error)) && !splash.progressDialog.isShowing());
        server.setDown(false);
        activity.googleSignInButton.performClick();
        answerSignIn(activity);
        waitUntil(activity::isFinishing);
        assertEquals(anasayfa.class.getName(), startedActivity(activity));
    }

    @Test
    public void signInWithoutAnAccountLeavesTheScreen() {
        splash activity = start();
        activity.policyCheckBox.setChecked(true);
        activity.googleSignInButton.performClick();
        answerSignIn(activity);
        idle(100);
        assertFalse(activity.isFinishing());
        // Without an account, nothing reaches the server and splash stays open with its sign-in
        // button shown.
        assertTrue(server.requests().isEmpty());
        assertEquals(View.VISIBLE, activity.googleSignInButton.getVisibility());
    }

    @Test
    public void returningUserIsCheckedAndGoesStraightToTheMainScreen() {
        // signedIn returns the stored key. Splash must send it as password in a subscriptions
        // request and move on to anasayfa without ever showing the sign-in button.
        String key = signedIn();
        splash activity = launch();
        waitUntil(activity::isFinishing);
        assertEquals(anasayfa.class.getName(), startedActivity(activity));
        assertEquals(key, lastRequestWith("subscriptions").get("password"));
        assertEquals(View.GONE, activity.googleSignInButton.getVisibility());
    }

    @Test
    public void refusedKeyShowsTheServersWordsAndStartsTheSignIn() {
        signedIn();
        // The stored key is replaced with one the server does not know. Splash must show the
        // server's message, stay open and start sign-in again with code 9001.
        context().getSharedPreferences("sifre", 0).edit().putString("sifrekontrol", "stale").commit();
        splash activity = launch();
        waitUntil(() -> shows(activity, "Your session has expired, please sign in again"));
        assertFalse(activity.isFinishing());
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void backStaysOnTheSplash() {
        splash activity = start();
        // Back press must leave the activity running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
