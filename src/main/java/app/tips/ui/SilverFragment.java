/*
 * Premium purchase page built from the silver layout, with a tip list and a price list. When the
 * view is created, it reads the stored password and the locale, hides the content, and starts two
 * tasks: a PremiumPurchaseTask in mode 0, which reuses anasayfa.lastResponse, and a UserInfoTask,
 * which reads that same response. Their post-execute steps pass results to PresDetailsLoader and
 * PricesLoader. Tapping a price with enough credit fills requestParams, starts a mode 1 task that
 * POSTs to apiUrl, and starts a PremiumPollRunnable that waits for resultMessage.
 */
package app.tips.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import app.tips.model.PriceItem;
import app.tips.model.TipItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SilverFragment extends Fragment {
    public RecyclerView tipList;
    public RecyclerView priceList;
    public LinearLayout contentLayout;
    public TextView descriptionView;
    public List<TipItem> tipItems;
    public List<PriceItem> priceItems;
    public SharedPreferences preferences;
    public String password;
    public String language;
    public String timeZoneId;
    /**
     * Number of one-second polls left for PremiumPollRunnable; each purchase tap sets it to 5, and
     * only that runnable decrements it.
     */
    public int countdown;
    /**
     * Cleared before each purchase; once it is non-null, the poll stops and shows it in a
     * Snackbar.
     */
    public String resultMessage;
    public String responseText;
    public String pendingMessage;
    /**
     * Endpoint for the mode 1 POST.
     */
    public String apiUrl = "https://api.backend.example/index.php";
    public String premiumPayType = "2";

    public HttpRequester httpClient;
    /**
     * Shared list that each task copies when it is constructed, so later changes do not reach a
     * task that already exists.
     */
    public List<NameValuePair> requestParams;

    public SilverFragment() {
        this.httpClient = new HttpRequester();

        this.requestParams = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("appdebug-fragment", "silver");
        View view = inflater.inflate(R.layout.silver, container, false);
        // Mode 0 is private mode; this is the same store and key that SplashResponseHandler writes
        // after a successful login, and an absent key gives an empty password.
        this.preferences = this.getActivity().getSharedPreferences("sifre", 0);
        this.password = this.preferences.getString("sifrekontrol", "");
        this.language = Locale.getDefault().getLanguage();
        this.timeZoneId = TimeZone.getDefault().getID();
        this.contentLayout = (LinearLayout)view.findViewById(R.id.inc);
        LinearLayout silverLayout = (LinearLayout)view.findViewById(R.id.silverln);
        this.descriptionView = (TextView)view.findViewById(R.id.vipdesc);
        this.tipList = (RecyclerView)view.findViewById(R.id.rv);
        this.tipList.setHasFixedSize(true);
        this.tipList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.priceList = (RecyclerView)view.findViewById(R.id.prerv);
        this.priceList.setHasFixedSize(true);
        this.priceList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.tipItems = new ArrayList();
        this.priceItems = new ArrayList();
        this.contentLayout.setVisibility(View.GONE);
        this.tipList.setVisibility(View.GONE);
        // Mode 0 sends no request and reuses the response already held in anasayfa.lastResponse.
        new PremiumPurchaseTask().execute(new Integer[]{ 0 });
        new UserInfoTask().execute(new Void[0]);

    this.tipList.addOnItemTouchListener(new RecyclerTouchListener(this.getContext(), this.tipList, new RecyclerTouchListener.RecyclerClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            Objects.requireNonNull(SilverFragment.this);
            // Shows the long-pressed tip's gtype and guess; any exception here, for example from
            // position -1, is caught inside RecyclerTouchListener.
            Snackbar.make(anasayfa.drawerLayout, tipItems.get(position).gtype + " : " + tipItems.get(position).guess, Snackbar.LENGTH_SHORT).show();
        }
        @Override
        public void onItemClick(View listitem, int listitemIndex) {
        }
    }));
    this.priceList.addOnItemTouchListener(new RecyclerTouchListener(this.getContext(), this.priceList, new RecyclerTouchListener.RecyclerClickListener() {
        @Override
            public void onItemClick(View view, final int position) {
                PriceItem pi = (PriceItem)priceItems.get(position);
                // Credit is taken from the ukredi label text, starting two characters after the
                // last colon: for "Credit: 120" the colon is at 6, so substring(8) gives "120".
                String credit = anasayfa.ukredi.getText().toString();
                credit = credit.substring(credit.lastIndexOf(":") + 2);
                // Non-numeric text makes parseInt throw, and RecyclerTouchListener's catch drops
                // the tap.
                if(Integer.parseInt(credit) < Integer.parseInt(pi.value)) {
                    Objects.requireNonNull(SilverFragment.this);
                    Snackbar.make(anasayfa.drawerLayout, getResources().getString(R.string.nocredi), Snackbar.LENGTH_SHORT).show();
                }
                else {
                    // Cleared so that the poll cannot act on a message from an earlier purchase.
                    SilverFragment.this.resultMessage = null;
                    // Cleared so the purchase run copies only this purchase's pairs; the task adds
                    // password and language to its copy.
                    SilverFragment.this.requestParams.clear();
                    SilverFragment.this.requestParams.add(new BasicNameValuePair("premium_pay", SilverFragment.this.premiumPayType));
                    SilverFragment.this.requestParams.add(new BasicNameValuePair("premium_month", pi.key));
                    new PremiumPurchaseTask().execute(new Integer[]{1});
                    SilverFragment.this.countdown = 5;
                    // new Handler() binds to the looper of the thread delivering the tap, which is
                    // the UI thread, so the poll and its Snackbar run there.
                    final Handler handler = new Handler();
                    handler.postDelayed(new PremiumPollRunnable(SilverFragment.this, handler), 1000L);
                }
            }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    }));
    return view;
}

    /**
     * Integer argument selects the mode: 1 POSTs taskParams to apiUrl with a 20 s timeout and
     * stores the parsed JSON in anasayfa.lastResponse; any other value reuses the stored response.
     * Loading is turned on in onPreExecute and turned off on both the success and failure paths.
     */
    public class PremiumPurchaseTask extends AsyncTask<Integer, Void, Void> {
        public final SilverFragment outer = SilverFragment.this;
        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);
        public JSONObject result;

        public PremiumPurchaseTask() {
        }

        public Void doInBackground(Integer... params) {
            // These pairs go into this run's own copy, not the shared list.
            taskParams.add(new BasicNameValuePair("password", SilverFragment.this.password));
            taskParams.add(new BasicNameValuePair("language", SilverFragment.this.language));
            try {
                if (params[0]==1) {
                    SilverFragment.this.responseText = SilverFragment.this.httpClient.request(SilverFragment.this.apiUrl, "POST", taskParams, 20000);
                    // A null or non-JSON body throws here, before lastResponse is replaced, so
                    // result stays null and the catch below runs.
                    anasayfa.lastResponse = new JSONObject(SilverFragment.this.responseText);
                    result = anasayfa.lastResponse;
                }
                else {
                    result = anasayfa.lastResponse;
                }
                anasayfa.setLoading(0);
            }
            catch(Exception ignored) {
                // The error is shown only when no response object was obtained; in mode 0 a null
                // lastResponse throws nothing, so nothing is shown and the loader is skipped.
                if(result == null) {
                    Objects.requireNonNull(SilverFragment.this);
                    Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
                }
                anasayfa.setLoading(0);
            }
            return null;
        }

        @Override  // android.os.AsyncTask
        public void onPostExecute(Void unused) {
            // Checking the activity skips the loader when the fragment is no longer attached;
            // onPostExecute already runs on the UI thread, so runOnUiThread runs the loader
            // immediately.
            if (result!=null && SilverFragment.this.getActivity() != null) {
                SilverFragment.this.getActivity().runOnUiThread(new PresDetailsLoader(this));
            }
        }

        @Override  // android.os.AsyncTask
        public void onPreExecute() {
            anasayfa.setLoading(1);
        }
    }

    /**
     * Sends no request: it reads anasayfa.lastResponse in the background and, if that is non-null
     * and the fragment still has an activity, passes it to PricesLoader.
     */
    public class UserInfoTask extends AsyncTask<Void, Void, Void> {
        public final SilverFragment outer = SilverFragment.this;
        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);
        public JSONObject userInfo;

        public UserInfoTask() {
        }

        public Void doInBackground(Void... params) {
            // These pairs go into this run's own copy, not the shared list.
            taskParams.add(new BasicNameValuePair("password", SilverFragment.this.password));
            taskParams.add(new BasicNameValuePair("language", SilverFragment.this.language));
            userInfo = anasayfa.lastResponse;
            return null;
        }

        public void onPostExecute(Void result) {
            if (userInfo != null && SilverFragment.this.getActivity() != null) {
                SilverFragment.this.getActivity().runOnUiThread(new PricesLoader(this));
            }
        }

        public void onPreExecute() {
        }
    }

}
