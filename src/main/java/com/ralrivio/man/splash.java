/*
 * A splash activity that decides which first screen the user sees. On a reachable network,
 * onCreate asks an update manager for update info, and checkForUpdate either starts an update flow
 * or calls setupScreen. setupScreen either starts billing for an already signed-in user or reveals
 * a policy checkbox and a Google sign-in button. Sign-in runs through startSignIn,
 * onActivityResult and signInWithGoogle, which stores the token and email that LoginTask later
 * posts to the server. The static progressDialog and the dialogShown flag are shared by all these
 * paths, so onCreate must run before any of them.
 */
package com.ralrivio.man;

import android.accounts.Account;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.a0;
import c.a.a.a.f_2;
import c.a.a.a.h;
import c.a.a.a.k;
import c.a.a.a.p;
import c.e.a.a.b.a.e.c.m;
import c.e.a.a.k.d0;
import c.e.a.a.k.e0;
import c.e.a.c.a.h.d_2;
import c.e.a.c.a.h.q;
import app.tips.ui.HttpRequester;
import app.tips.ui.InstallStateListener;
import app.tips.ui.PurchaseCallback;
import app.tips.ui.SplashClickListener;
import app.tips.ui.SplashCompleteListener;
import app.tips.ui.SplashDismissListener;
import app.tips.ui.SplashDownloadListener;
import app.tips.ui.SplashResponseHandler;
import app.tips.ui.SplashUpdateListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.onesignal.OneSignal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Implements h through the method i. initBilling passes this activity into the billing client
 * constructor, so the activity is wired into that client as well as being the screen.
 */
public class splash extends AppCompatActivity implements h {
    /**
     * Request code matched in onActivityResult. startSignIn passes the literal 9001 rather than
     * this constant, so the two values must be kept equal.
     */
    private static final int RC_SIGN_IN = 9001 ;
    /**
     * Passed to appUpdateManager.d in checkForUpdate and compared in onActivityResult to route the
     * update flow's result back to this activity.
     */
    public int updateRequestCode = 999;
    /**
     * idToken and accountEmail are set in onActivityResult after a successful Google sign-in, and
     * LoginTask reads them. passwordControl is loaded from preferences in onCreate.
     */
    public String accountEmail, idToken, tempValue, passwordControl;
    public RelativeLayout rootLayout;
    public FirebaseAuth auth;
    public c.e.a.a.b.a.e.a_2 signInClient;
    public CheckBox policyCheckBox;
    public SignInButton googleSignInButton;
    /**
     * Static, so every instance of the activity shares it. onCreate creates it, so calls to show
     * or dismiss made before onCreate would hit null.
     */
    public static ProgressDialog progressDialog;
    public SharedPreferences prefs;
    /**
     * Endpoint that LoginTask posts its form to.
     */
    public String loginUrl = "https://api.app.example/login.php";
    public HttpRequester httpClient = new HttpRequester();
    /**
     * Raw body of the last LoginTask response. It is kept in a field, so it outlives the task.
     */
    public String serverResponse;
    public ImageView loadingImage;
    /**
     * Guard for setupScreen: 0 means the screen has not been built yet, and setupScreen sets it to
     * 1 so later calls return early.
     */
    public int dialogShown = 0;
    public static int updateAttempts;
    /**
     * Assigned in initBilling. The callbacks read it back through this field and cast it to c_2 to
     * issue queries.
     */
    public c.a.a.a.b_2 billingClient;
    public c.e.a.c.a.a.b_2 appUpdateManager;
    /**
     * Obtained from appUpdateManager.b() in onCreate. checkForUpdate attaches its failure and
     * success listeners to it.
     */
    public q<c.e.a.c.a.a.a_2> updateInfoTask;
    public InstallStateListener installListener;
    public String lastMessage, pendingMessage;


    /**
     * Builds a Firebase credential from googleSignInAccount.n, the same value onActivityResult
     * stores as idToken. It then signs in and registers SplashCompleteListener so the listener
     * runs through the main-thread executor.
     */
    public final void signInWithGoogle(GoogleSignInAccount googleSignInAccount) {
        GoogleAuthCredential credential = new GoogleAuthCredential(googleSignInAccount.n, null);
        Task authTask = auth.signInWithCredential(credential);
        SplashCompleteListener listener = new SplashCompleteListener(this);
        e0 taskImpl = (e0) authTask;
        c.e.a.a.k.s completeListener = new c.e.a.a.k.s<>(TaskExecutors.MAIN_THREAD, listener);
        // Queues the wrapped listener on the task so it is notified when sign-in finishes.
        taskImpl.b.a(completeListener);
        // keep the completion listener tied to this activity's lifecycle
        c.e.a.a.d.m.j.h fragment = LifecycleCallback.c(new c.e.a.a.d.m.j.g(this));
        // Reuses the callback already registered under this tag for this activity, so repeated
        // sign-ins share one holder and do not create a new one each time.
        d0 stopCallback = fragment.b("TaskOnStopCallback", d0.class);
        if (stopCallback == null) {
            stopCallback = new d0(fragment);
        }
        // The listener list may be touched from more than one thread, so additions go under its
        // own lock. It holds only a weak reference, so it does not keep the listener alive.
        synchronized (stopCallback.m) {
            stopCallback.m.add(new WeakReference(completeListener));
        }
        taskImpl.q();
    }

    /**
     * Every outcome here ends in setupScreen except one: a successful call to appUpdateManager.d.
     * In that case the decision moves to onActivityResult with updateRequestCode.
     */
    public final void checkForUpdate() {
        try {
            Executor executor = d_2.a;
            updateInfoTask.a(executor, new c.e.a.c.a.h.a_2() {
                        @Override
                        public void a(Exception e) {
                            // Failure path: an update-info error must not leave the splash blank,
                            // so the normal screen is built instead.
                            setupScreen();
                        }
                    });

            updateInfoTask.b(executor, new c.e.a.c.a.h.b_2() {
                @Override
                public void b(Object result) {
                    c.e.a.c.a.a.a_2 appUpdateInfo = (c.e.a.c.a.a.a_2) result;
                    Log.i("app_splash", String.valueOf(appUpdateInfo));

                    // Only info whose a field equals 2 is checked further. Any other value logs
                    // "no update" and falls through to setupScreen.
                    if (appUpdateInfo.a == 2){
                        // start the update flow only if this update type is allowed
                        if (appUpdateInfo.a(c.e.a.c.a.a.c_2.c(0)) != null){
                            try {
                                // Launches the flow for this activity with updateRequestCode, so
                                // the result comes back through onActivityResult.
                                appUpdateManager.d(
                                        appUpdateInfo,
                                        0,
                                        splash.this,
                                        updateRequestCode);
                                // Returning here skips setupScreen. onActivityResult shows the
                                // progress dialog if the user accepts, or builds the screen
                                // otherwise.
                                return;
                            }
                            catch (IntentSender.SendIntentException e) {

                            }
                        }
                        else {
                            Log.i("app_splash","no update");
                        }
                    }
                    else {
                        Log.i("app_splash","no update");
                    }
                    // Reached when no update applies or the update intent could not be sent.
                    setupScreen();

                }
            });
        }
        catch (Exception e){
            Log.i("app_splash","" + e.getMessage());
            setupScreen();
        }
    }

    /**
     * action is only forwarded to PurchaseCallback; setupScreen passes 1. The client is given this
     * activity, and client.e starts it with a BillingCallback whose b method runs two subscription
     * queries in turn.
     */
    public final void initBilling(Context context, final int action) {
        c.a.a.a.c_2 client = new c.a.a.a.c_2(null, true, context, this);
        billingClient = client;
        client.e(new BillingCallback(this) {
            @Override
            public void b(f_2 billingResult) {
                c.a.a.a.c_2 purchasesClient = (c.a.a.a.c_2) billingClient;
                Purchase.a_2 subscriptions;
                // First query: if b() reports false, the result is p.l straight away. Otherwise
                // the query runs on the client's executor.
                if (!purchasesClient.b()) {
                    subscriptions = new Purchase.a_2(p.l, null);
                } else if (TextUtils.isEmpty("subs")) {
                    c.e.a.a.g.j.a_2.f("BillingClient", "Please provide a valid SKU type.");
                    subscriptions = new Purchase.a_2(p.f, null);
                } else {
                    Future future = purchasesClient.i(new c.a.a.a.e0(purchasesClient, "subs"), 5000L, null, purchasesClient.c_4);
                    try {
                        // Blocks the calling thread for up to 5000 milliseconds. A timeout or
                        // cancellation becomes p.m, and any other failure becomes p.j.
                        subscriptions = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException e) {
                        subscriptions = new Purchase.a_2(p.m, null);
                    } catch (Exception e) {
                        subscriptions = new Purchase.a_2(p.j, null);
                    }
                }

                // Bundles the first query's result with action. The same callback then serves as
                // the listener for the second query.
                PurchaseCallback callback = new PurchaseCallback(this, subscriptions, action);
                c.a.a.a.c_2 historyClient = (c.a.a.a.c_2) billingClient;
                f_2 errorResult;
                if (!historyClient.b()) {
                    errorResult = p.l;
                } else if (TextUtils.isEmpty("subs")) {
                    c.e.a.a.g.j.a_2.f("BillingClient", "Please provide a valid SKU type.");
                    errorResult = p.f;
                } else {
                    // A non-null return means the query was scheduled, and the callback will be
                    // given its result later, so this method returns. A null return falls back to
                    // the client's h() result.
                    if (historyClient.i(new k(historyClient, "subs", callback), 30000L, new a0(callback), historyClient.f()) != null) {
                        return;
                    }
                    errorResult = historyClient.h();
                }
                // Reached only when the second query was not scheduled, so the callback still gets
                // called once with the error result.
                callback.a(errorResult, c.e.a.a.g.j.l.n);
            }
            @Override
            public void a() {
                // Disconnection is only logged here; nothing in this callback restarts the
                // connection.
                Log.d("billingprocess", "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Called once an update download is reported. The indefinite snackbar stays visible until the
     * user taps INSTALL, which SplashClickListener handles.
     */
    public final void showUpdateSnackbar() {
        try {
            // Clears the dialog that onActivityResult showed after the user accepted the update.
            progressDialog.dismiss();

            Snackbar snackbar = Snackbar.make(rootLayout, "An update has just been downloaded.\nRestart to update", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("INSTALL", new SplashClickListener(this));

            // Only a missing colour resource is caught. In that case the snackbar is not shown,
            // because show() comes after this line.
            int colorInt = getResources().getColor(com.ralrivio.man.R.color.colorAccent);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(colorInt);

            snackbar.show();
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }

    }

    /**
     * Builds the interactive splash at most once per dialogShown cycle. It wires the checkbox and
     * button listeners, then branches on whether Firebase already has a user.
     */
    public void setupScreen(){

        // checkForUpdate, onActivityResult and onResume can all call this, so later calls must not
        // rebuild the screen.
        if (dialogShown == 1){
            return;
        }

        // Clears any progress dialog left showing by the update or login paths before the user is
        // asked to act.
        progressDialog.dismiss();

        // Set before any work that follows, so a second caller returns at the guard above.
        dialogShown = 1;

        // Checking the box opens the policy text. Unchecking it shows nothing, because the dialog
        // is only built when isChecked() is true.
        policyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (policyCheckBox.isChecked()){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(splash.this,android.R.style.Theme_Material_Dialog_Alert);
                    alertDialog.setCancelable(true);
                    alertDialog.setTitle(getResources().getString(R.string.policy));
                    alertDialog.setIcon(R.drawable.logo);
                    alertDialog.setMessage("Built the RalrivioMan app as a Free app. This SERVICE is provided by at no cost and is intended for use as is.\n" +
                            "This page is used to inform visitors regarding my policies with the collection, use, and disclosure of Personal Information if anyone decided to use my Service.\n" +
                            "If you choose to use my Service, then you agree to the collection and use of information in relation to this policy.\n" +
                            "The Personal Information that I collect is used for providing and improving the Service.\n" +
                            "I will not use or share your information with anyone except as described in this Privacy Policy\n" +
                            "The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at RalrivioMan unless otherwise defined in this Privacy Policy\n" +
                            "Information Collection and Use\n" +
                            "For a better experience, while using our Service, I may require you to provide us with certain personally identifiable information.\n" +
                            "The information that I request will be retained on your device and is not collected by me in any way.\n" +
                            "The app does use third party services that may collect information used to identify you.\n" +
                            "Link to privacy policy of third party service providers used by the app\n" +
                            "\n" +
                            "Google Play Services\n" +
                            "Firebase Analytics\n" +
                            "Firebase Crashlytics\n" +
                            "OneSignal\n" +
                            "Log Data\n" +
                            "\n" +
                            "I want to inform you that whenever you use my Service, in a case of an error in the app I collect data and information (through third party products) on your phone called Log Data.\n" +
                            "This Log Data may include information such as your device Internet Protocol (\u201cIP\u201d) address, device name, operating system version, the configuration of the app when utilizing my Service,\n" +
                            "the time and date of your use of the Service, and other statistics.\n" +
                            "\n" +
                            "Cookies\n" +
                            "\n" +
                            "Cookies are files with a small amount of data that are commonly used as anonymous unique identifiers.\n" +
                            "These are sent to your browser from the websites that you visit and are stored on your device's internal memory.\n" +
                            "This Service does not use these \u201ccookies\u201d explicitly.\n" +
                            "However, the app may use third party code and libraries that use \u201ccookies\u201d to collect information and improve their services.\n" +
                            "You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device.\n" +
                            "If you choose to refuse our cookies, you may not be able to use some portions of this Service.\n" +
                            "\n" +
                            "Service Providers\n" +
                            "\n" +
                            "I may employ third-party companies and individuals due to the following reasons:\n" +
                            "To facilitate our Service;\n" +
                            "To provide the Service on our behalf;\n" +
                            "To perform Service-related services; or\n" +
                            "To assist us in analyzing how our Service is used.\n" +
                            "I want to inform users of this Service that these third parties have access to your Personal Information.\n" +
                            "The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.\n" +
                            "\n" +
                            "Security\n" +
                            "\n" +
                            "I value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it.\n" +
                            "But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.\n" +
                            "\n" +
                            "Links to Other Sites\n" +
                            "\n" +
                            "This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site.\n" +
                            "Note that these external sites are not operated by me. Therefore, I strongly advise you to review the Privacy Policy of these websites.\n" +
                            "I have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.\n" +
                            "\n" +
                            "Children\u2019s Privacy\n" +
                            "\n" +
                            "These Services do not address anyone under the age of 13. I do not knowingly collect personally identifiable information from children under 13.\n" +
                            "In the case I discover that a child under 13 has provided me with personal information, I immediately delete this from our servers.\n" +
                            "If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact me so that I will be able to do necessary actions.\n" +
                            "\n" +
                            "Changes to This Privacy Policy\n" +
                            "\n" +
                            "I may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes.\n" +
                            "I will notify you of any changes by posting the new Privacy Policy on this page. These changes are effective immediately after they are posted on this page.\n" +
                            "\n" +
                            "Contact Us\n" +
                            "\n" +
                            "If you have any questions or suggestions about my Privacy Policy, do not hesitate to contact me at i@app.example");
                    alertDialog.setInverseBackgroundForced(true);
                    // SplashDismissListener receives the activity, so the positive button can act
                    // on it.
                    alertDialog.setPositiveButton(android.R.string.yes, new SplashDismissListener(splash.this));
                    alertDialog.create().show();
                }
            }
        });

        // Sign-in needs two things in order: the policy box checked, then an active network.
        // Without the box a snackbar appears; without a network the exit dialog appears.
        googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (!policyCheckBox.isChecked()) {
                Snackbar.make(rootLayout, getResources().getString(R.string.policyo), Snackbar.LENGTH_SHORT).show();
            }
            else {
                    if (!isNetworkAvailable()){
                        showErrorDialog();
                    }
                    else {
                        startSignIn(splash.this);
                    }
                }
            }
        });

        // When auth.getCurrentUser() is already set, the sign-in controls stay hidden and billing starts straight
        // away. Otherwise the sign-in UI is revealed.
        if (auth.getCurrentUser() != null)   {
            if (!isNetworkAvailable()){
                showErrorDialog();
            } else {
                // A signed-in user goes straight to billing with action 1, and the loading image
                // stays visible.
                initBilling(this, 1);
            }
        }
        else {
            // No user: the loading image is swapped for the background, and the controls hidden in
            // onCreate are shown.
            loadingImage.setVisibility(View.GONE);
            rootLayout.setBackground(getResources().getDrawable(R.drawable.bg));
            policyCheckBox.setVisibility(View.VISIBLE);
            googleSignInButton.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Purchase-update listener from h. Its loop is entered only when the result's a field is 0 and
     * the list is non-null.
     */
    @Override
    public void i(f_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {

            }
        }
    }

    /**
     * Static, and reads signInClient, which onCreate builds, so it may only run after onCreate. A
     * sign-in mode of 0 ends in a NullPointerException from throw null.
     */
    public static void startSignIn(splash splash) {
        Intent intent;
        c.e.a.a.b.a.e.a_2 client = splash.signInClient;
        Context context = client.a;
        int signInMode = client.c();
        if (signInMode == 0) {
            throw null;
        }
        // the sign-in intent depends on which sign-in implementation is available
        switch (signInMode - 1) {
            // Mode 3 builds the fallback intent and sets the APPAUTH action. Mode 4 uses the plain
            // intent, and any other mode gets the NO_IMPL action.
            case 2:
                GoogleSignInOptions googleSignInOptions = client.d;
                m.a.a("getFallbackSignInIntent()");
                intent = m.a(context, googleSignInOptions);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            case 3:
                intent = m.a(context, client.d);
                break;
            default:
                GoogleSignInOptions googleSignInOptions2 = client.d;
                m.a.a("getNoImplementationSignInIntent()");
                intent = m.a(context, googleSignInOptions2);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
        }
        // Started with 9001, so onActivityResult handles the result in its RC_SIGN_IN branch.
        splash.startActivityForResult(intent, 9001);
    }

    /**
     * Two request codes are handled: the sign-in result, and the update-flow result matched by
     * updateRequestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            c.e.a.a.b.a.e.b_2 result;
            // With no data, the result carries Status.n. When an account extra is present, the
            // status is Status.l. Otherwise the extra status is used, or Status.n if that is
            // missing too.
            if (data == null) {
                result = new c.e.a.a.b.a.e.b_2(null, Status.n);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (googleSignInAccount != null) {
                    result = new c.e.a.a.b.a.e.b_2(googleSignInAccount, Status.l);
                }else {
                    if (status == null) {
                        status = Status.n;
                    }
                    result = new c.e.a.a.b.a.e.b_2(null, status);
                }
            }
            GoogleSignInAccount acct = result.m;
            // The task succeeds only when result.l.x() holds and an account is present. Otherwise
            // it carries an error built from result.l, and getResult throws ApiException below.
            Task accountTask = result.l.x() && acct != null
                    ? Tasks.forResult(acct)
                    : Tasks.forException(ApiExceptionUtil.fromStatus(result.l));
            try {
                // Only reached when the task succeeded. The Firebase sign-in starts first, then
                // the token and email that LoginTask needs are stored.
                GoogleSignInAccount account = (GoogleSignInAccount) accountTask.getResult(ApiException.class);
                signInWithGoogle(account);
                idToken = account.n;
                accountEmail = account.m;
            } catch (ApiException e) {


            }
        }
        else {
            if (requestCode == updateRequestCode){
                // Accepting the update shows the progress dialog until showUpdateSnackbar
                // dismisses it. Declining or any other result builds the normal screen.
                if (resultCode == RESULT_OK) {
                    progressDialog.show();
                }
                else {
                    setupScreen();
                }
            }
        }
    }

    /**
     * super is not called, so the default back behaviour is replaced by q.a().
     */
    @Override
    public void onBackPressed(){
        q.a();
    }

    /**
     * Builds the layout, services and sign-in client, hides the sign-in controls, then either
     * shows the exit dialog when offline or starts the update check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        rootLayout = findViewById(R.id.splashrv);

        try {
            // A failure here is shown to the user as a snackbar, and start-up carries on.
            c.e.a.a.i.a_2.a(getApplicationContext());
        }catch (Exception e){
            Log.e("app-error", "" + e.getMessage());
            Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }

        // Created and styled once, as a bare spinner on a transparent window, then dismissed at
        // once so the other paths can show and hide it.
        progressDialog = ProgressDialog.show(this, null, null, true);
        progressDialog.setContentView(new ProgressBar(this));
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.dismiss();

        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;

        // The SDK is initialised with the context before the app id is set.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        auth = FirebaseAuth.getInstance();

        // sign-in options built from the defaults with this app's server client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.l;
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet scopes = new HashSet<>(defaultOptions.t);
        boolean serverAuthCodeRequested = defaultOptions.w;
        boolean forceCodeForRefreshToken = defaultOptions.x;
        String existingClientId = defaultOptions.y;
        Account account = defaultOptions.u;
        String hostedDomain = defaultOptions.z;
        Map<Integer, c.e.a.a.b.a.e.c.a_2> extensions = GoogleSignInOptions.z(defaultOptions.A);
        String logSessionId = defaultOptions.B;
        String clientId = getString(R.string.default_web_client_id);
        // The client id must be non-empty, and must match any id already present in the defaults;
        // otherwise checkArgument throws.
        Preconditions.checkNotEmpty(clientId);
        Preconditions.checkArgument(existingClientId == null || existingClientId.equals(clientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.n);
        // When scope q is present, scope p is removed, so the two never appear together in the
        // options.
        if (scopes.contains(GoogleSignInOptions.q)) {
            Scope conflictingScope = GoogleSignInOptions.p;
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope);
            }
        }
        // Scope o is added unless an account is set and the scope set is empty.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.o);
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);

        // The sign-in client that startSignIn later reads for its mode, context and options.
        signInClient = new c.e.a.a.b.a.e.a_2(this, signInOptions);
        policyCheckBox = findViewById(R.id.sc);
        googleSignInButton = findViewById(R.id.google_g);
        loadingImage = findViewById(R.id.prbar);
        // Kept hidden until setupScreen decides whether the user needs to sign in.
        policyCheckBox.setVisibility(View.GONE);
        googleSignInButton.setVisibility(View.GONE);

        // Private preferences file. An absent key leaves passwordControl as the empty string.
        prefs = getSharedPreferences("sifre", MODE_PRIVATE);
        passwordControl = prefs.getString("sifrekontrol", "");

        // Offline start: only the exit dialog appears here, and appUpdateManager stays null.
        if (!isNetworkAvailable()){
            showErrorDialog();
        }else {
            try {
                appUpdateManager = c.e.a.b.a_2.e(this);
                updateInfoTask = appUpdateManager.b();
                installListener = new InstallStateListener(this);
                // Registers installListener; onDestroy removes the same instance.
                appUpdateManager.c(installListener);
                checkForUpdate();
            }catch (Exception e){
                setupScreen();
            }
        }

    }

    /**
     * Attaches the update and download listeners each time the activity resumes. After an offline
     * start, appUpdateManager is null, so the exception path calls setupScreen.
     */
    @Override
    public void onResume() {

        try {
            appUpdateManager.b().b(d_2.a, new SplashUpdateListener(this));
            appUpdateManager.b()
                    .b(d_2.a, new SplashDownloadListener(this));
        }catch (Exception e){
            setupScreen();
        }
        super.onResume();
    }

    /**
     * Background login: shows the progress dialog, posts the user fields to loginUrl, then passes
     * control to SplashResponseHandler on the UI thread.
     */
    public class LoginTask extends AsyncTask<Void, Void, Void> {

        /**
         * The enclosing activity, captured when the task is created.
         */
        public final splash owner = splash.this;

        /**
         * Stays null when the request or the JSON parse fails, so SplashResponseHandler may
         * receive a task without a result.
         */
        public JSONObject result;
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            List<NameValuePair> loginParams = new ArrayList<>();

            // accountEmail and idToken come from onActivityResult, so they are null if no sign-in
            // completed there.
            loginParams.add(new BasicNameValuePair("gid", accountEmail));
            // This reads auth.getCurrentUser(), so the task may only run once a user is signed in.
            loginParams.add(new BasicNameValuePair("fullname", auth.getCurrentUser().getDisplayName()));
            loginParams.add(new BasicNameValuePair("username", auth.getCurrentUser().getEmail()));
            loginParams.add(new BasicNameValuePair("password", "p"));
            loginParams.add(new BasicNameValuePair("token", idToken));

            try{
                // The body is stored in serverResponse before parsing. A body that is not valid
                // JSON lands in the catch below with result still null.
                serverResponse = httpClient.request(loginUrl,"POST", loginParams, 20000);
                result = new JSONObject(serverResponse);
            } catch (Exception e) {
                Log.e("app-error", "" + e.getMessage());
                Snackbar.make(rootLayout,    getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs the handler
            // immediately.
            runOnUiThread(new SplashResponseHandler(this));
        }

    }

    /**
     * Offline dialog. Its only button finishes the activity.
     */
    public void showErrorDialog() {

        new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(getResources().getString(R.string.iexit))
                .setMessage(getResources().getString(R.string.error))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }

    /**
     * Reports no network when there is no active network at all, and also when the active one is
     * neither connected nor connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Unregisters the listener added in onCreate. After an offline start the manager is null, and
     * the empty catch absorbs that failure so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
       try {
           appUpdateManager.a(installListener);
       }catch (Exception e){

       }

        super.onDestroy();
    }
}
