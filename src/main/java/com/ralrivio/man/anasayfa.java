/*
 * Drives the app's main screen: a navigation drawer that swaps between full-screen LinearLayout
 * sections, two tabbed ViewPagers, a live-scores RecyclerView, and dialogs for buying credit
 * packages and subscriptions. Its four AsyncTask classes POST form parameters through the shared
 * static apiClient. Callers stage extra parameters in the static httpParams list, which a task
 * copies or clears before it adds password and language. Parsed replies go to AccountUpdater or
 * LiveScoresParser on the UI thread, and purchase lists arrive in i, which routes each new
 * purchase by purchaseStep and can lead to retryPurchase polling dataLoaded. Many views and values
 * are static so that static tasks and helper classes can reach them, which means onCreate must run
 * before any of those paths.
 */
package com.ralrivio.man;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.tips.ui.AccountUpdater;
import app.tips.ui.ActivateViewRunnable;
import app.tips.ui.AnasayfaResetRunnable;
import app.tips.ui.DismissDialogListener;
import app.tips.ui.DrawerOpenListener;
import app.tips.ui.DrawerOpenListener2;
import app.tips.ui.DrawerToggle;
import app.tips.ui.DrawerToggleListener;
import app.tips.ui.FootballClickListener;
import app.tips.ui.HttpRequester;
import app.tips.ui.LiveScoresClickListener;
import app.tips.ui.LiveScoresParser;
import app.tips.ui.MainPagerAdapter;
import app.tips.ui.NavigationListener;
import app.tips.ui.OpenDrawerListener;
import app.tips.ui.OpenDrawerStartListener;
import app.tips.ui.OthersClickListener;
import app.tips.ui.PurchaseClickListener;
import app.tips.ui.PurchaseClickListener2;
import app.tips.ui.PurchaseHandler;
import app.tips.ui.PurchaseResultHandler;
import app.tips.ui.ReceiverToggleListener;
import app.tips.ui.ResetDialogListener;
import app.tips.ui.SkuPurchaseClickListener;
import app.tips.ui.StartPage;
import app.tips.ui.StringListToken;
import app.tips.model.LiveMatch;
import app.tips.TipsPagerAdapter;

import c.a.a.a.f_2;
import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.u;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The static view fields are reassigned by onCreate, so static code such as voteTip, setLoading
 * and the static tasks works against the views of the most recently created instance.
 */
public class anasayfa extends AppCompatActivity implements h {
    public static Switch autoRefreshSwitch;
    /**
     * Read in onCreate and checked by both onResume and onPause to decide whether the time-tick
     * receiver is registered; keep it unchanged between a resume and the following pause so the
     * register and unregister calls stay paired.
     */
    public static boolean autoRefresh;
    public static String language;
    /**
     * Set from the background thread of AnasayfaFetchTask to the last successfully parsed reply.
     */
    public static JSONObject lastResponse;
    /**
     * Static so the static tasks and voteTip can anchor their Snackbars to it.
     */
    public static DrawerLayout drawerLayout;
    /**
     * One progress dialog shared by every loading path; it is created in onCreate and then only
     * shown and dismissed, including through setLoading.
     */
    public static ProgressDialog pgrs;
    public static ImageView img_s1;
    public static ImageView img_s2;
    public static ImageView img_s3;
    public static ImageView img_s4;
    public static TextView uname;
    public static TextView ukredi;
    public static TextView vipdate;
    public static TextView silverdate;
    public static TextView golddate;
    public static TextView platdate;
    /**
     * Tip IDs already voted on, restored from default preferences as a JSON string list in
     * onCreate and appended and saved again by voteTip.
     */
    public static ArrayList<String> votedList;
    public static Context appContext;
    /**
     * Sent by retryPurchase together with the two fields below; while it is non-null,
     * AnasayfaFetchTask leaves the progress dialog showing, and retryPurchase sets it back to null
     * once dataLoaded arrives.
     */
    public static String purchaseToken;
    public static String purchaseResponse;
    public static String purchaseSignature;
    /**
     * Stack of shown sections: onCreate seeds it with lnlv, and onBackPressed steps back one entry
     * but never shrinks it below one.
     */
    public static ArrayList<View> viewHistory;
    public static EditText nicknameInput;
    /**
     * All four start at 0, because static ints default to 0; the trailing initializer only applies
     * to instagramSelected. The social click handlers send their "socials" parameter only while
     * the matching flag is 0.
     */
    public static int facebookSelected, twitterSelected, telegramSelected, instagramSelected = 0; // 0-> No selected 1-> selected
    /**
     * Start-page choice from the "sifre" preferences; "livescores" or "others" makes onCreate
     * switch to that section after 500 ms, and any other value leaves the football section.
     */
    public static String footballPref;
    /**
     * Read from the "sifrekontrol" key, empty when absent, and added to the parameters of every
     * request task.
     */
    public static String password;
    /**
     * One HTTP client shared by all request tasks, which call request with the endpoint, "POST",
     * their parameter list and a 20000 value.
     */
    public static HttpRequester apiClient = new HttpRequester();
    /**
     * Staging list that callers fill just before creating a task; AnasayfaFetchTask and VoteTask
     * copy it when constructed, so parameters must be added before the new call, not after.
     */
    public static List<NameValuePair> httpParams = new ArrayList<>();
    /**
     * Only the value 1 lets voteTip send a vote.
     */
    public static int voteState = 0;
    /**
     * Set to 1 by showUpdateRequired.
     */
    public static int updateRequired = 0;
    public SharedPreferences prefs;
    /**
     * Used by acknowledgePurchase, and cast to c.a.a.a.c_2 in the purchaseStep 1 path of i, so it
     * must hold that type when that path runs.
     */
    public c.a.a.a.b_2 billingClient;
    //kredi satın alma
    public GridView grd;
    public Button clsBtn;
    /**
     * Holds the dialog from the latest showSkuDialog call; the error paths of i,
     * acknowledgePurchase and retryPurchase dismiss it.
     */
    public Dialog dialog;
    public RecyclerView recyclerView;
    public List<LiveMatch> skuList;
    public LinearLayout lnlv;
    public LinearLayout lnio;
    public LinearLayout lnc;
    public LinearLayout lno;
    public LinearLayout lnchat;
    public LinearLayout lns;
    public LinearLayout lnsubs;
    public LinearLayout lnrefer;
    public LinearLayout facebookLayout;
    public LinearLayout instagramLayout;
    public LinearLayout telegramLayout;
    public LinearLayout twitterLayout;
    /**
     * Created only when footballPref selects a section other than football.
     */
    public Handler handler;
    /**
     * Starts a LiveScoresTask on every ACTION_TIME_TICK broadcast, once a minute, but only while
     * onResume has registered it.
     */
    public BroadcastReceiver timeTickReceiver;
    public IntentFilter timeTickFilter;
    public int purchaseLimit;
    public TabLayout previewTabs;
    public TipsPagerAdapter previewAdapter;
    public FirebaseAnalytics analytics;
    public Button saveButton;
    public String responseText;
    /**
     * Polled by retryPurchase: any non-null value ends the polling, and for step 0 its text is
     * shown in the Snackbar.
     */
    public String dataLoaded;
    public String resultStatus;
    public String timeZoneId;
    public String userId;
    /**
     * Appended to the link that a long press on lnrefer copies to the clipboard.
     */
    public String referralCode;
    public NavigationView nw;
    public View header;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ImageView refresh_football;
    public ImageView refresh_livescores;
    public ImageView refresh_others;
    public ImageView img_crdt;
    public ImageView back5;
    public ImageView back6;
    public ImageView back8;
    public ImageView back4;
    public ImageView back7;
    public ImageView img_prof;
    public ImageView back2;
    public FirebaseAuth auth;
    /**
     * Read by CreditAdapter at the same index as the sku list, so it needs at least as many
     * entries as that list or getView throws IndexOutOfBoundsException.
     */
    public ArrayList<String> creditNames = new ArrayList<>();
    /**
     * Keys of purchases already handled by i, made of a() + "|" + orderId and not cleared here.
     * For example, a purchase with a() of 2 and orderId "X" gives "2|X"; when the same order later
     * comes back with a() of 1 it gives "1|X", a new key, so it is processed again.
     */
    public ArrayList<String> processedPurchaseKeys = new ArrayList<>();
    public List<String> kredi_sku = new ArrayList<>();
    public List<String> subSku = new ArrayList<>();
    /**
     * Names shown by SubscriptionAdapter, indexed in parallel with its sku list, so they must be
     * at least as long as that list.
     */
    public ArrayList<String> subscriptionsName = new ArrayList<>();
    /**
     * i sets this to -1 after the step 0 hand-off, and retryPurchase sets it to its step argument
     * once dataLoaded arrives; any value other than 0 or 1 makes i record new purchase keys and do
     * nothing else with them.
     */
    public int purchaseStep = 0; // 0: consume, 1: acknowledge, -1: finished
    /**
     * Updated only when the live-scores list stops scrolling, to the first visible adapter
     * position.
     */
    public int lastVisiblePosition = 0;

    // type 0 shows the credit packages, type 1 the subscriptions
    public static void showSkuDialog(anasayfa activity, int type, List<SkuDetails> skuDetailsList) {
        // Both branches build the same borderless dialog from the kredi layout and differ only in
        // the close-button listener and the adapter class; any other type returns before anything
        // is built, leaving activity.dialog as it was.
        BaseAdapter adapter;
        if (type == 0) {
            activity.dialog = new Dialog(activity, android.R.style.Theme_Light);
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.dialog.setContentView(R.layout.kredi);
            Objects.requireNonNull(activity.dialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            activity.clsBtn = (Button) activity.dialog.findViewById(R.id.clse);
            activity.grd = (GridView) activity.dialog.findViewById(R.id.grid);
            // Credit packages close through ResetDialogListener, while subscriptions use
            // DismissDialogListener in the branch below.
            activity.clsBtn.setOnClickListener(new ResetDialogListener(activity));
            adapter = activity.new CreditAdapter(skuDetailsList);
        } else if (type == 1) {
            activity.dialog = new Dialog(activity, android.R.style.Theme_Light);
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.dialog.setContentView(R.layout.kredi);
            Objects.requireNonNull(activity.dialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            activity.clsBtn = (Button) activity.dialog.findViewById(R.id.clse);
            activity.grd = (GridView) activity.dialog.findViewById(R.id.grid);
            activity.clsBtn.setOnClickListener(new DismissDialogListener(activity));
            adapter = activity.new SubscriptionAdapter(skuDetailsList);
        } else {
            return;
        }
        activity.grd.setAdapter(null);
        activity.grd.setAdapter(adapter);
        // The dialog is shown only after the grid has its adapter, so rows come from
        // skuDetailsList, which must not be null because both adapters call size on it.
        activity.dialog.show();
    }

    public static void voteTip(String ID, String stat)
    {
        // A repeated ID returns before the vote params are put in httpParams, so nothing is sent.
        if(votedList.contains(ID))
            return;
        // Any voteState other than 1 only shows the voteoprem Snackbar, and the ID is not
        // recorded, so the same tip can be voted once voting is allowed.
        if(voteState == 1)
        {
            // VoteTask copies httpParams in its field initializer, so the two vote parameters must
            // be in the list before the new VoteTask below.
            httpParams.clear();
            httpParams.add(new BasicNameValuePair("vote_tips", ID));
            httpParams.add(new BasicNameValuePair("vote_pn", stat));
            // The ID is recorded and saved before the request is sent, so it counts as voted even
            // if the request then fails.
            votedList.add(ID);
            Context context = appContext;
            ArrayList<String> votedList2 = votedList;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            // Stored as a JSON array under "votedList", the key onCreate reads back with
            // StringListToken.
            String json = gson.toJson(votedList2);
            editor.putString("votedList", json);
            editor.apply();
            new VoteTask().execute();
        }
        else
            Snackbar.make(drawerLayout,appContext.getResources().getString(R.string.voteoprem),Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Puts the given name in a Bundle under FirebaseAnalytics.Param.ITEM_NAME and passes it with
     * the event name "screen_view" to analytics.b.b; analytics must already be assigned, which
     * onCreate does just before its first call.
     */
    public final void logScreenView(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
        analytics.b.b(null, "screen_view", bundle, false, true, null);
    }

    /**
     * Handles a delivered list of purchases: nothing happens unless billingResult.a is 0; then
     * each purchase with an unseen key is recorded and routed by purchaseStep and by a(), where 1
     * goes forward, 2 shows a wait Toast and any other value reports an error.
     */
    @Override
    public void i(f_2 billingResult, List<Purchase> list) {
        // Nothing in this method dismisses the progress dialog on the forward paths or when every
        // key was already seen; only the error branches and a non-zero result dismiss it here.
        pgrs.show();
        if (billingResult.a == 0 )
        {
            for(Purchase purchase : list)
            {
                // The key is added before the purchase is worked on, so a purchase that throws or
                // ends in an error branch is not processed again with the same key.
                if(!processedPurchaseKeys.contains(purchase.a() + "|" + purchase.c.optString("orderId")))
                {
                    processedPurchaseKeys.add(purchase.a() + "|" + purchase.c.optString("orderId"));
                    if(purchaseStep == 0)
                    {
                        // In step 0 only the first purchase with a() of 1 is passed on, because
                        // purchaseStep becomes -1 right after it. For example, with two such
                        // purchases in one list, the second only has its key recorded.
                        if (purchase.a() == 1)
                        {
                            String purchaseToken = purchase.b();
                            // A null token throws out of the loop, after the key has been
                            // recorded, so the remaining purchases in the list are not handled.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            g consumeParams = new g();
                            consumeParams.a = purchaseToken;

                            acknowledgePurchase(consumeParams,purchase);
                            purchaseStep = -1;
                        }
                        else if(purchase.a() == 2)
                        {
                            // The Toast is the only action here, and because the key is already
                            // recorded, the same purchase with an unchanged a() is skipped on
                            // later calls.
                            Toast.makeText(this,getResources().getString(R.string.maybe_long) + "\n" + getResources().getString(R.string.plswait),Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // An unexpected a() closes the sku dialog and the progress dialog and
                            // shows the generic error.
                            dialog.dismiss();
                            pgrs.dismiss();
                            Snackbar.make(drawerLayout, getResources().getString(R.string.error),Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    else if(purchaseStep == 1)
                    {
                        // Step 1 handles every new purchase in the list, since purchaseStep is not
                        // changed on this path.
                        if (purchase.a() == 1)
                        {
                            // optBoolean defaults to true, so a purchase whose JSON has no
                            // "acknowledged" entry is treated as done and nothing is sent for it.
                            if(!purchase.c.optBoolean("acknowledged", true)) {
                                String purchaseToken = purchase.b();
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                c.a.a.a.a_2 acknowledgeParams = new c.a.a.a.a_2();
                                acknowledgeParams.a = purchaseToken;
                                PurchaseHandler acknowledgeListener = new PurchaseHandler(this,purchase);
                                c.a.a.a.c_2 clientImpl = (c.a.a.a.c_2) billingClient;
                                f_2 acknowledgeResult;
                                // Each check before the queued call picks a ready-made result and
                                // drops through to the direct listener call at the end of this
                                // block.
                                if (!clientImpl.b()) {
                                    acknowledgeResult = c.a.a.a.p.l;
                                } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                                    c.e.a.a.g.j.a_2.f("BillingClient", "Please provide a valid purchase token.");
                                    acknowledgeResult = c.a.a.a.p.i;
                                } else if (!clientImpl.k) {
                                    acknowledgeResult = c.a.a.a.p.b;
                                } else {
                                    // once the request is queued the listener gets the result later
                                    if (clientImpl.i(new u(clientImpl, acknowledgeParams, acknowledgeListener), 30000L,
                                            new c.a.a.a.t(acknowledgeListener), clientImpl.f()) != null) {
                                        // A non-null return from i means the request was queued,
                                        // so the direct listener call is skipped and the loop
                                        // moves to the next purchase.
                                        continue;
                                    }
                                    // When queuing returns null, the listener gets the value of
                                    // clientImpl.h() right away instead.
                                    acknowledgeResult = clientImpl.h();
                                }
                                // All non-queued outcomes reach the listener here, so
                                // PurchaseHandler receives a result on every path except the
                                // queued one.
                                acknowledgeListener.a(acknowledgeResult);
                            }
                        }
                        else if(purchase.a() == 2)
                        {
                            Toast.makeText(this,getResources().getString(R.string.maybe_long)+ "\n" + getResources().getString(R.string.plswait),Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            dialog.dismiss();
                            pgrs.dismiss();
                            Snackbar.make(drawerLayout, getResources().getString(R.string.error),Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
        else {
            // A non-zero result closes the progress dialog without any message.
            pgrs.dismiss();
        }
    }

    /**
     * Builds all views and listeners and restores state from two preference files. It ends by
     * starting an account fetch and a live-scores fetch, and views that later code uses must be
     * assigned before the listeners that touch them can fire.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.anasayfa);
        // analytics must be set before logScreenView, which reads it.
        analytics = FirebaseAnalytics.getInstance(this);
        logScreenView("football");
        // A fresh history per creation; activateView(lnlv) further down puts the first entry in.
        viewHistory = new ArrayList<>();
        appContext = getApplicationContext();
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(anasayfa.this);
        Gson gson = new Gson();
        String json = defaultPrefs.getString("votedList", null);
        Type type = new StringListToken().getType();
        // Gson returns null for a missing (null) JSON string, which the check below replaces with
        // an empty list.
        votedList = gson.fromJson(json, type);

        if (votedList == null) {
            votedList = new ArrayList<>();
        }
        // ProgressDialog.show creates the shared dialog and shows it; it is given a bare
        // ProgressBar on a transparent window and then dismissed at once, so later show calls
        // reuse this styled instance.
        pgrs = ProgressDialog.show(this,null,null,true);
        pgrs.setContentView(new ProgressBar(this));
        pgrs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        pgrs.dismiss();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        auth = FirebaseAuth.getInstance();
        // The filter and receiver are only built here; registration happens in onResume and only
        // when autoRefresh is set.
        timeTickFilter = new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                new LiveScoresTask().execute();
            }
        };
        recyclerView = (RecyclerView) findViewById(R.id.liverv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        skuList = new ArrayList<>();
        MainPagerAdapter mainAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(mainAdapter);
        // A limit of 10 keeps up to ten pages on each side of the current one alive, so swiping
        // does not recreate their fragments.
        viewPager.setOffscreenPageLimit(10);
        ViewPager viewPagerPreviews = findViewById(R.id.preview);
        previewTabs = findViewById(R.id.pretabs);
        previewAdapter = new TipsPagerAdapter(this, getSupportFragmentManager());
        viewPagerPreviews.setAdapter(previewAdapter);
        viewPagerPreviews.setOffscreenPageLimit(10);
        // Tab selection moves the preview pager, and the page change listener added below moves
        // the tabs, so the two stay in step in both directions.
        TabLayout.OnTabSelectedListener previewTabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerPreviews.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // The listener is added only when the list does not already contain it.
        if (!previewTabs.selectedListeners.contains(previewTabListener)) {
            previewTabs.selectedListeners.add(previewTabListener);
        }
        viewPagerPreviews.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(previewTabs));
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates the tabs from mainAdapter, and the four getTabAt calls below
        // need that adapter to supply at least four pages.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).setText(getResources().getString(R.string.t1));
        tabLayout.getTabAt(1).setText(getResources().getString(R.string.t2));
        tabLayout.getTabAt(2).setText(getResources().getString(R.string.t3));
        tabLayout.getTabAt(3).setIcon(getResources().getDrawable(R.drawable.ic_baseline_star_border_24));

        // Child 0 of the TabLayout is the tab strip and child 3 is the fourth, icon-only tab; a
        // weight of 0.5 gives it half the share of a tab with weight 1.
        LinearLayout tabStrip = ((LinearLayout)tabLayout.getChildAt(0));
        LinearLayout tabStripChild = ((LinearLayout)tabStrip.getChildAt(3));
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) tabStripChild.getLayoutParams());
        layoutParams.weight = 0.5f;
        tabStripChild.setLayoutParams(layoutParams);
        timeZoneId = TimeZone.getDefault().getID();

        prefs = getSharedPreferences("sifre", MODE_PRIVATE);
        password =prefs.getString("sifrekontrol","");
        footballPref = prefs.getString("football","");
        // The preference key here is the string "false", so the auto-refresh choice must be saved
        // under that same key to be read back.
        autoRefresh = prefs.getBoolean(String.valueOf(false),false);

        refresh_football = (ImageView)findViewById(R.id.refresh_football);
        refresh_livescores = (ImageView) findViewById(R.id.refresh_livescores);
        refresh_others = (ImageView) findViewById(R.id.refresh_others);
        img_crdt = (ImageView) findViewById(R.id.credial);
        back5 = (ImageView) findViewById(R.id.back_live);
        back4 = (ImageView) findViewById(R.id.back_bt);
        back6 = (ImageView) findViewById(R.id.back_camp);
        back7 = (ImageView) findViewById(R.id.back_chat);
        back2 = (ImageView) findViewById(R.id.back_ayarlar);
        back8 = (ImageView) findViewById(R.id.back_subs);
        // Only the language code of the default locale is kept, and every request task sends it.
        language = Locale.getDefault().getLanguage();
        drawerLayout = (DrawerLayout) findViewById(R.id.rv);

        nw = findViewById(R.id.nw);
        header = nw.getHeaderView(0);
        uname = (TextView) header.findViewById(R.id.uname);
        ukredi = (TextView) header.findViewById(R.id.ukredi);
        vipdate = (TextView) header.findViewById(R.id.vipdate);
        silverdate = (TextView) header.findViewById(R.id.silverdate);
        golddate = (TextView) header.findViewById(R.id.golddate);
        platdate = (TextView) header.findViewById(R.id.platdate);

        img_s1 = (ImageView) header.findViewById(R.id.s1);
        img_s2 = (ImageView) header.findViewById(R.id.s2);
        img_s3 = (ImageView) header.findViewById(R.id.s3);
        img_s4 = (ImageView) header.findViewById(R.id.s4);

        img_prof = (ImageView) header.findViewById(R.id.img_profile);
        lnlv =(LinearLayout) findViewById(R.id.lngiris);
        lnio = (LinearLayout) findViewById(R.id.lnlive);
        lnc = (LinearLayout) findViewById(R.id.lncamp);
        lno = (LinearLayout) findViewById(R.id.lnothers);
        lnchat = (LinearLayout) findViewById(R.id.lnchat);
        lns = (LinearLayout) findViewById(R.id.lnayarlar);
        lnsubs = (LinearLayout) findViewById(R.id.lnsubs);
        lnrefer = (LinearLayout) findViewById(R.id.camp_referrer);
        facebookLayout = (LinearLayout) findViewById(R.id.camp_facebook);
        instagramLayout = (LinearLayout) findViewById(R.id.camp_instagram);
        telegramLayout = (LinearLayout) findViewById(R.id.camp_telegram);
        twitterLayout = (LinearLayout) findViewById(R.id.camp_twitter);
        nicknameInput = (EditText)findViewById(R.id.et_settings_nickname);
        autoRefreshSwitch = (Switch) findViewById(R.id.switch_livescores_auto_refresh);
        saveButton = (Button) findViewById(R.id.btn_settings_save);
        GridView subGrid = (GridView) findViewById(R.id.subgrid);

        // A long press copies the referral link built from referralCode and shows it in a
        // Snackbar; any exception from the clipboard is ignored.
        lnrefer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String text = "https://sys.betapp.example/ref/" + referralCode;
                try {
                    ClipboardManager clipboard = (ClipboardManager) anasayfa.this
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("", text));
                    Snackbar.make(drawerLayout, "Copied : "+text, Snackbar.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // getPackageInfo throws when the app is not installed, which sends control to the catch
        // block and the web profile; only when the app is installed and instagramSelected is 0
        // does it also report "socials" as instagram and hide this layout.
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent instagram;
                try {
                    getPackageManager().getPackageInfo("com.instagram.android", 0);
                    if(instagramSelected == 0)
                    {
                        httpParams.clear();
                        httpParams.add(new BasicNameValuePair("socials","instagram"));
                        nw.getMenu().findItem(R.id.instagram).setTitle("Instagram");
                        instagramLayout.setVisibility(View.GONE);
                        // AnasayfaFetchTask copies httpParams when constructed, so the "socials"
                        // parameter must be added above before this call.
                        new AnasayfaFetchTask().execute();
                    }
                    instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/betappofficial"));
                } catch (Exception e) {
                    instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/betappofficial"));
                }
                startActivity(instagram);
            }
        });
        // Two Telegram client packages are tried in turn, and whichever is installed reports
        // "socials" as telegram while instagramSelected-style gating uses telegramSelected; with
        // neither installed the same link opens without reporting.
        telegramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent telegram;
                try {
                    getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                    if(telegramSelected == 0)
                    {
                        httpParams.clear();
                        httpParams.add(new BasicNameValuePair("socials","telegram"));
                        nw.getMenu().findItem(R.id.telegram).setTitle("Telegram");
                        telegramLayout.setVisibility(View.GONE);
                        new AnasayfaFetchTask().execute();
                    }
                    telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/betappofficial"));
                } catch (Exception e) {
                    try {
                        getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
                        if(telegramSelected == 0)
                        {
                            httpParams.clear();
                            httpParams.add(new BasicNameValuePair("socials","telegram"));
                            nw.getMenu().findItem(R.id.telegram).setTitle("Telegram");
                            telegramLayout.setVisibility(View.GONE);
                            new AnasayfaFetchTask().execute();
                        }
                        telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/betappofficial"));
                    } catch (Exception e2) {
                        telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/betappofficial"));
                    }
                }
                startActivity(telegram);
            }
        });
        // An installed Twitter app gets the app URI and, while twitterSelected is 0, the "socials"
        // report; otherwise the web profile opens with no report.
        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent twitter;
                try {
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    if(twitterSelected == 0)
                    {
                        httpParams.clear();
                        httpParams.add(new BasicNameValuePair("socials","twitter"));
                        nw.getMenu().findItem(R.id.twit).setTitle("Twitter");
                        twitterLayout.setVisibility(View.GONE);
                        new AnasayfaFetchTask().execute();
                    }
                    twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1234567890123456789"));
                } catch (Exception e) {
                    twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/betappofficial"));
                }
                startActivity(twitter);
            }
        });
        //navigation
        activateView(lnlv);
        viewHistory.add(lnlv);
        nw.setNavigationItemSelectedListener(new NavigationListener(this));
        // DrawerToggle is built with the activity passed twice and the toolbar, and set as the
        // drawer's listener on the next line.
        ActionBarDrawerToggle t= new DrawerToggle(
                this, this, drawerLayout, toolbar,R.string.openDrawer, R.string.closeDrawer
        );

        drawerLayout.setDrawerListener(t);
        DrawerArrowDrawable arrowDrawable = t.mSlider;
        int color = getResources().getColor(R.color.colorGray1);
        // The arrow is recolored and redrawn only when its paint color differs from colorGray1.
        if (color != arrowDrawable.mPaint.getColor()) {
            arrowDrawable.mPaint.setColor(color);
            arrowDrawable.invalidateSelf();
        }
        // bring the drawer indicator in line with the current drawer state
        DrawerLayout toggleDrawer = t.mDrawerLayout;
        View startDrawer = toggleDrawer.findDrawerWithGravity(GravityCompat.START);
        // Position 1.0 draws the indicator as the open-drawer form and 0.0 as the closed form,
        // chosen from whether the start drawer is open now.
        t.setPosition((startDrawer != null && toggleDrawer.isDrawerOpen(startDrawer)) ? 1.0f : 0.0f);
        if (t.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable slider = t.mSlider;
            DrawerLayout indicatorDrawer = t.mDrawerLayout;
            View indicatorView = indicatorDrawer.findDrawerWithGravity(GravityCompat.START);
            // The accessibility text follows the same open or closed test: the close string when
            // the start drawer is open, otherwise the open string.
            int contentDescription = (indicatorView != null && indicatorDrawer.isDrawerOpen(indicatorView)) ? t.mCloseDrawerContentDescRes : t.mOpenDrawerContentDescRes;
            // The warning about a hidden navigation icon is logged at most once per toggle,
            // guarded by mWarnedForDisplayHomeAsUp.
            if (!t.mWarnedForDisplayHomeAsUp && !t.mActivityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                t.mWarnedForDisplayHomeAsUp = true;
            }
            t.mActivityImpl.setActionBarUpIndicator(slider, contentDescription);
        }
        // Both lines call getCurrentUser and use it without a check, so the activity expects a
        // signed-in Firebase user.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Glide.with(this).load(auth.getCurrentUser().getPhotoUrl()).apply(RequestOptions.circleCropTransform()).into(img_prof);
        uname.setText(firebaseAuth.getCurrentUser().getDisplayName());
        // First account fetch; the reply goes through AccountUpdater in onPostExecute.
        new AnasayfaFetchTask().execute();
        refresh_football.setOnClickListener(new FootballClickListener(this));
        refresh_livescores.setOnClickListener(new LiveScoresClickListener(this));
        refresh_others.setOnClickListener(new OthersClickListener(this));
        // Switches to the saved start section after 500 ms; with any other value the football
        // section set up above stays.
        if(footballPref.equals("livescores")) {
            handler=new Handler();
            handler.postDelayed(new ActivateViewRunnable(this,lnio), 500);
        } else if(footballPref.equals("others")) {
            handler=new Handler();
            handler.postDelayed(new ActivateViewRunnable(this,lno), 500);

        }

        //kredi
        img_crdt.setOnClickListener(new PurchaseClickListener2(this));

        // Every back icon of the sections is wired to a listener; back4 opens the start drawer
        // directly, the others use shared listener instances.
        back5.setOnClickListener(DrawerOpenListener.INSTANCE);
        back6.setOnClickListener(DrawerOpenListener2.INSTANCE);
        back4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        back7.setOnClickListener(DrawerToggleListener.INSTANCE);
        back2.setOnClickListener(OpenDrawerListener.instance);
        back8.setOnClickListener(OpenDrawerStartListener.instance);
        // The save button is handled by ReceiverToggleListener.
        saveButton.setOnClickListener(new ReceiverToggleListener(this));
        // Only SCROLL_STATE_IDLE updates lastVisiblePosition, so positions passed during a fling
        // are not stored.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                }
            }
        });
        // First live-scores fetch, independent of the auto-refresh setting.
        new LiveScoresTask().execute();
        StartPage.save(this, "football");
    }

    /**
     * Clears the four window flags that onAttachedToWindow added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    /**
     * 0 dismisses the shared progress dialog and any other value shows it.
     */
    public static void setLoading(int stat)
    {
        if(stat == 0) {
            pgrs.dismiss();
        }
        else
        {
            pgrs.show();
        }
    }

    /**
     * Sends the stored purchase token, response and signature through AnasayfaResetRunnable, then
     * waits 5 s to see whether dataLoaded has been set. For example, retryPurchase(1) with
     * dataLoaded still null after 5 s calls retryPurchase(1) again with the same three parameters;
     * once dataLoaded is non-null, the next check clears purchaseToken, dismisses progress, sets
     * purchaseStep to 1 and shows req_restart.
     */
    public final void retryPurchase(int step)
    {
        httpParams.clear();
        httpParams.add(new BasicNameValuePair("google_pay", purchaseToken));
        httpParams.add(new BasicNameValuePair("google_response", purchaseResponse));
        httpParams.add(new BasicNameValuePair("google_signature", purchaseSignature));
        // The three parameters must already be in httpParams when the runnable runs, which is why
        // they are added first.
        runOnUiThread(new AnasayfaResetRunnable(this));
        dialog.dismiss();
        // Each pass rebuilds the request params, runs the reset on the UI thread, closes the
        // dialog and starts a new Timer, whose thread ends after its one run. There is no retry
        // limit, so this repeats every 5 s until dataLoaded is set.
        Timer tsk = new Timer();
        // poll every 5 seconds until the server answer has arrived
        tsk.schedule(new TimerTask() {
            @Override
            public void run() {
                tsk.cancel();
                if(dataLoaded != null){
                    purchaseToken = null;
                    pgrs.dismiss();
                    // purchaseStep changes only once a reply has arrived, not on each retry.
                    purchaseStep = step;
                    // Step 0 shows the server text from dataLoaded; step 1 shows req_restart;
                    // other steps show nothing.
                    if(step == 0)
                    {
                        Snackbar.make(drawerLayout,dataLoaded,Snackbar.LENGTH_SHORT).show();
                    }
                    else if(step == 1)
                    {
                        Snackbar.make(drawerLayout, getResources().getString(R.string.req_restart),Snackbar.LENGTH_SHORT).show();
                    }
                }
                else{
                    retryPurchase(step);
                }
            }
        }, 5000 );
    }

    /**
     * Passes the built parameters and a PurchaseResultHandler for this purchase to
     * billingClient.a; an exception thrown during that call closes both dialogs and shows the
     * generic error.
     */
    public final void acknowledgePurchase(g consumeParams,Purchase purchase)
    {
        try {
            billingClient.a(consumeParams,new PurchaseResultHandler(this, purchase,consumeParams));
        } catch (Exception e) {
            dialog.dismiss();
            pgrs.dismiss();
            Snackbar.make(drawerLayout, getResources().getString(R.string.error),Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and marks updateRequired as 1.
     */
    public void showUpdateRequired() {

        updateRequired = 1;
        AlertDialog alertDialog = new AlertDialog.Builder(anasayfa.this).setPositiveButton(android.R.string.ok, null).setTitle("Update Avaible").setMessage("You must update to use the application").setCancelable(false).show();
        Button positive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        // Replacing the button's listener after show keeps the dialog open when OK is pressed, so
        // the store page opens and the dialog stays on screen.
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
            }
        });

    }

    /**
     * Shows progress, then after 500 ms hides all seven sections, shows v, checks its menu item,
     * closes the drawers and dismisses progress. It does not push v onto viewHistory.
     */
    public void activateView(View v) {
        pgrs.show();
        Handler h = new Handler();

        Runnable r = new Runnable() {
            @Override
            public void run()
            {
                lnlv.setVisibility(View.GONE);
                lnio.setVisibility(View.GONE);
                lnc.setVisibility(View.GONE);
                lnchat.setVisibility(View.GONE);
                lno.setVisibility(View.GONE);
                lns.setVisibility(View.GONE);
                lnsubs.setVisibility(View.GONE);
                // Sections are matched by reference against the fields assigned in onCreate.
                if(v==lnlv) {
                    nw.setCheckedItem(R.id.football);
                    v.setVisibility(View.VISIBLE);
                    drawerLayout.closeDrawers();
                    pgrs.dismiss();
                } else if(v==lno) {
                    nw.setCheckedItem(R.id.bt);
                    v.setVisibility(View.VISIBLE);
                    drawerLayout.closeDrawers();
                    pgrs.dismiss();
                } else if(v==lnio) {
                    nw.setCheckedItem(R.id.live_m);
                    v.setVisibility(View.VISIBLE);
                    drawerLayout.closeDrawers();
                    pgrs.dismiss();
                } else if(v==lnc) {
                    nw.setCheckedItem(R.id.campaigns);
                    v.setVisibility(View.VISIBLE);
                    drawerLayout.closeDrawers();
                    pgrs.dismiss();
                } else if(v==lnchat) {
                    nw.setCheckedItem(R.id.chat);
                    v.setVisibility(View.VISIBLE);
                    drawerLayout.closeDrawers();
                    pgrs.dismiss();
                } else if(v==lns) {
                    nw.setCheckedItem(R.id.ayarlar);
                    v.setVisibility(View.VISIBLE);
                    drawerLayout.closeDrawers();
                    pgrs.dismiss();
                }
                else if(v==lnsubs) {
                    nw.setCheckedItem(R.id.subscriptions);
                    v.setVisibility(View.VISIBLE);
                    drawerLayout.closeDrawers();
                    pgrs.dismiss();
                }
                else {
                    // A view that is none of the seven sections is made visible without checking
                    // any menu item.
                    v.setVisibility(View.VISIBLE);
                    drawerLayout.closeDrawers();
                    pgrs.dismiss();
                }
            }
        };

        // The 500 ms delay lets the progress dialog appear before the sections are swapped.
        h.postDelayed(r, 500);
    }

    /**
     * While the window is attached it stays on, can show over the lock screen and turns the screen
     * on; onDestroy clears the same flags.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    /**
     * super is not called, so Back never closes this activity. For example, history [lnlv, lnio]
     * shows lnlv again and leaves [lnlv]; with one entry nothing happens.
     */
    @Override
    public void onBackPressed() {
        if(viewHistory.size() > 1) {
            activateView(viewHistory.get(viewHistory.size()-2));
            viewHistory.remove(viewHistory.size()-1);
        }
        Log.i("dev_anasayfa", String.valueOf(viewHistory));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.anasayfa_m_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        int id = item.getItemId();
        Intent ı;
        // The mail intent is wrapped in a chooser, and an exception when starting it is ignored.
        if (id == R.id.contact) {
            ı = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(

                    "mailto", "info@betapp.example", null));
            ı.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.contact));
            try {
                startActivity(Intent.createChooser(ı, "Choose your app:"));
            } catch (Exception e) {
            }
            return true;
        } else if (id == R.id.rate) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
            return true;
        }
        else if (id == R.id.www) {
            try {
                ı = new Intent(Intent.ACTION_VIEW, Uri.parse("https://betapp.example"));
                startActivity(Intent.createChooser(ı, "Choose your browser:"));
            } catch (Exception e) {
            }
            return true;
        }
        // Menu items other than the three handled here fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters only when autoRefresh is set, matching the registration in onResume.
     */
    @Override
    public void onPause() {
        if (autoRefresh) {
            unregisterReceiver(timeTickReceiver);
        }
        super.onPause();
    }

    /**
     * Live scores refresh once a minute while resumed, only when autoRefresh was true at onCreate.
     */
    @Override
    public void onResume() {
        if (autoRefresh) {
            registerReceiver(timeTickReceiver, timeTickFilter);
        }
        super.onResume();
    }

    /**
     * Fetches live scores with its own parameter list, so it neither reads nor clears httpParams;
     * a reply that fails to parse leaves response null and the parser is not run.
     */
    public class LiveScoresTask extends AsyncTask<Void,Void,Void> {

        public final anasayfa activity = anasayfa.this;

        public JSONObject response;

        @Override
        public Void doInBackground(Void... arg0) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("language", language));
            params.add(new BasicNameValuePair("type","livescores"));
            try {
                // The raw reply is also kept in the activity's responseText field.
                responseText = anasayfa.apiClient.request("https://api.betapp.example/index.php", "POST", params,20000);
                response = new JSONObject(responseText);

            } catch (Exception e) {
                Snackbar.make(drawerLayout, anasayfa.this.getResources().getString(R.string.error),Snackbar.LENGTH_SHORT).show();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if(response != null) {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs
                // LiveScoresParser at once.
                anasayfa.this.runOnUiThread(new LiveScoresParser(this));
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Grid adapter for credit packages: each row shows the package price and the name at the same
     * index in creditNames, and its click starts PurchaseClickListener for that index.
     */
    public class CreditAdapter extends BaseAdapter

    {
        public final anasayfa owner = anasayfa.this;
        public List<SkuDetails> skuDetails;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated for every call; the recycled view argument is not reused.
            View veiw2 = anasayfa.this.getLayoutInflater().inflate(R.layout.kredilist, null);
            TextView price = (TextView) veiw2.findViewById(R.id.price);
            TextView asToken = (TextView) veiw2.findViewById(R.id.tAmount);
            LinearLayout btn = (LinearLayout) veiw2.findViewById(R.id.lyt_kredi_1);

            btn.setOnClickListener(new PurchaseClickListener(this,i));
            // optString yields an empty string when the "price" entry is missing.
            price.setText(skuDetails.get(i).b.optString("price"));
            asToken.setText((creditNames.get(i)));
            return veiw2;
        }

        public CreditAdapter(List<SkuDetails> _skuDetails)

        {
            skuDetails= _skuDetails;
        }

        @Override
        public int getCount()

        {

            return skuDetails.size();
        }

        @Override
        public Object getItem(int position)

        {

            // getItem and getItemId are not used for row data; rows are built from the index
            // alone.
            return null;
        }

        @Override
        public long getItemId(int position)

        {

            return 0;
        }
    }

    /**
     * Same structure as CreditAdapter, using the subscription_main layout, subscriptionsName for
     * the titles and SkuPurchaseClickListener for clicks.
     */
    public class SubscriptionAdapter extends BaseAdapter

    {
        public final anasayfa owner = anasayfa.this;
        public List<SkuDetails> skuDetails;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View veiw2 = anasayfa.this.getLayoutInflater().inflate(R.layout.subscription_main, null);
            TextView hfttl = (TextView) veiw2.findViewById(R.id.subs_weekly_price);
            TextView subname = (TextView) veiw2.findViewById(R.id.subname);
            LinearLayout subs_weekly_btn = (LinearLayout) veiw2.findViewById(R.id.subs_weekly);

            subs_weekly_btn.setOnClickListener(new SkuPurchaseClickListener(this,i));

            // The weekly price field shows the "price" entry of the SkuDetails at this index.
            hfttl.setText(skuDetails.get(i).b.optString("price"));
            subname.setText((subscriptionsName.get(i)));
            return veiw2;
        }

        public SubscriptionAdapter(List<SkuDetails> _skuDetails)

        {
            skuDetails= _skuDetails;
        }

        @Override
        public int getCount()

        {

            return skuDetails.size();
        }

        @Override
        public Object getItem(int position)

        {

            return null;
        }

        @Override
        public long getItemId(int position)

        {

            return 0;
        }
    }

    /**
     * Account fetch: sends whatever httpParams held when it was constructed plus password and
     * language, stores the parsed reply, and hands it to AccountUpdater.
     */
    public class AnasayfaFetchTask extends AsyncTask<Void,Void,Void> {

        public final anasayfa owner = anasayfa.this;

        public JSONObject response;
        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(httpParams);

        @Override
        public Void doInBackground(Void... arg0) {
            // The params the caller put in httpParams before making this task are sent along with
            // these two. The shared list itself was emptied in onPreExecute.
            taskParams.add(new BasicNameValuePair("password", password));
            taskParams.add(new BasicNameValuePair("language", language));
            try {
                responseText = anasayfa.apiClient.request("https://api.betapp.example/index.php", "POST", taskParams,20000);
                // The reply is kept both on the task for AccountUpdater and in the static
                // lastResponse.
                lastResponse = response = new JSONObject(responseText);
                Log.i("devq222", "test");
                // While a purchase token is pending, progress stays up so that the retryPurchase
                // polling ends it instead.
                if(purchaseToken == null) {
                    pgrs.dismiss();
                }

            } catch (Exception e) {
                Snackbar.make(drawerLayout,anasayfa.this.getResources().getString(R.string.error),Snackbar.LENGTH_SHORT).show();
                pgrs.dismiss();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Nothing is updated when the request or parsing failed.
            if(response != null) {
                anasayfa.this.runOnUiThread(new AccountUpdater(this));
            }
        }

        @Override
        public void onPreExecute() {

            // Emptied on the UI thread once this task has its copy, so a later fetch does not
            // send these params again.
            httpParams.clear();
            pgrs.show();
        }
    }

    /**
     * Sends the nickname from nicknameInput with password and language and reports the outcome in
     * a Snackbar.
     */
    public static class SaveSettingsTask extends AsyncTask<Void,Void,Void> {

        // This run's own parameters, filled on the UI thread in onPreExecute.
        public final List<NameValuePair> taskParams = new ArrayList<>();
        public JSONObject response;

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                taskParams.add(new BasicNameValuePair("password", password));
                taskParams.add(new BasicNameValuePair("language", language));
                response = new JSONObject(anasayfa.apiClient.request("https://api.betapp.example/index.php", "POST", taskParams,20000));
            } catch (Exception e) {
                pgrs.dismiss();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // "Saved" is shown once the server has answered, and the error otherwise.
            Snackbar.make(drawerLayout, response != null ? "Saved" : drawerLayout.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
            pgrs.dismiss();

        }

        @Override
        public void onPreExecute() {
            // The shared list is emptied, and this run's list holds only the nickname before the
            // background step adds password and language.
            httpParams.clear();
            // The nickname is read on the UI thread, before the background step runs.
            taskParams.add(new BasicNameValuePair("settings_nickname", String.valueOf(anasayfa.nicknameInput.getText())));
            pgrs.show();
        }
    }

    /**
     * Sends one vote staged by voteTip and reports "Voted" or the error string.
     */
    public static class VoteTask extends AsyncTask<Void,Void,Void> {

        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(httpParams);
        public JSONObject response;

        @Override
        public Void doInBackground(Void... arg0) {
            try {

                // Sends the vote params that voteTip put in httpParams just before making this
                // task.
                taskParams.add(new BasicNameValuePair("password", password));
                taskParams.add(new BasicNameValuePair("language", language));
                response = new JSONObject(anasayfa.apiClient.request("https://api.betapp.example/index.php", "POST", taskParams,20000));
            } catch (Exception e) {
                pgrs.dismiss();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // "Voted" appears only when the reply parsed as JSON; the ID was already saved in
            // votedList by voteTip either way.
            Snackbar.make(drawerLayout, response != null ? "Voted" : drawerLayout.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
            pgrs.dismiss();

        }

        @Override
        public void onPreExecute() {

            // Emptied on the UI thread once this task has its copy.
            httpParams.clear();
            pgrs.show();
        }
    }
}
