/*
 * Fragment for the VIP tier with the same flow as the gold screen, using period "1". onCreateView
 * reads the stored password and the locale language and starts two tasks on the cached
 * anasayfa.lastResponse. VipRequestTask feeds PremiumTipsParser, and VipInfoTask feeds
 * PremiumPriceUpdater, which lists the prices under pres["1"]. Tapping a price checks the credit
 * shown on the main screen, posts a purchase, and then lets PaymentPoller watch statusMessage and
 * retryCountdown once a second.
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
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VipFragment extends Fragment {

    /**
     * Set to null before each purchase; PaymentPoller ends the wait and shows this text once it is
     * non-null.
     */
    public String statusMessage;

    public LinearLayout includeLayout;
    public TextView descriptionText;
    public RecyclerView tipsView;
    public RecyclerView premiumView;
    /**
     * Read and lowered by PaymentPoller; a purchase starts it at 5, so the error shows after about
     * 6 s without a message.
     */
    public int retryCountdown;

    public String apiUrl = "https://api.matchpicks.example/index.php";
    public String responseBody;
    public HttpRequester httpClient = new HttpRequester();
    /**
     * Each task copies this list when it is constructed, so only pairs present at that moment are
     * sent.
     */
    public List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

    public SharedPreferences prefs;
    public String language;
    public String timezone;

    public List<TipItem> tips;
    public List<PriceItem> pre;

    /**
     * Sent as premium_pay, and used by PremiumPriceUpdater as the key under "pres" whose prices
     * this screen lists.
     */
    public String payPeriod = "1";

    public String username;
    public String password;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("appqq-fragment","vip");
        View view = inflater.inflate(R.layout.vip, container, false);


        prefs = this.getActivity().getSharedPreferences("sifre", 0);
        // Missing preferences give an empty password, which is still appended to every request.
        password = prefs.getString("sifrekontrol", "");

        language = Locale.getDefault().getLanguage();
        timezone = TimeZone.getDefault().getID();

        includeLayout = view.findViewById(R.id.inc);
        descriptionText = view.findViewById(R.id.vipdesc);
        LinearLayout liner = view.findViewById(R.id.vipln);
        tipsView = view.findViewById(R.id.rv);
        tipsView.setHasFixedSize(true);
        tipsView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        premiumView = view.findViewById(R.id.prerv);
        premiumView.setHasFixedSize(true);
        premiumView.setLayoutManager(new LinearLayoutManager(this.getContext()));


        includeLayout.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        tips = new ArrayList<>();
        pre = new ArrayList<>();

        VipRequestTask requestTask = new VipRequestTask();
        Integer q1 = new Integer(0);
        // With argument 0 the task reuses anasayfa.lastResponse and makes no request, so the first
        // view shows the main screen's cached data.
        requestTask.execute(q1);

        VipInfoTask infoTask = new VipInfoTask();
        infoTask.execute();

        tipsView.addOnItemTouchListener(new RecyclerTouchListener(this.getContext(), tipsView, new RecyclerTouchListener.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The long-pressed position indexes tips directly, so tips must match the order of
                // the rows shown.
                final TipItem movie = tips.get(position);
                Snackbar.make(anasayfa.drawerLayout, movie.gtype+" : "+movie.guess, Snackbar.LENGTH_SHORT).show();
            }
        }));


        premiumView.addOnItemTouchListener(new RecyclerTouchListener(this.getContext(), premiumView, new RecyclerTouchListener.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final PriceItem selected = pre.get(position);
                // the credit balance is the number after ": " in the credit label
                String tv = anasayfa.ukredi.getText().toString();
                int n = tv.lastIndexOf(":");
                String credit = tv.substring(n + 2);
                // Example: a label of "Credit: 120" and a price value of "100" pass the check, so
                // the purchase is posted.
                int ra = Integer.parseInt(credit);
                int ta = Integer.parseInt(selected.value);
                if (ra < ta) {
                    Snackbar.make(anasayfa.drawerLayout, VipFragment.this.getResources().getString(R.string.nocredi), Snackbar.LENGTH_SHORT).show();
                }
                else
                {
                    // Cleared before the request so that only a message arriving for this purchase
                    // ends the wait.
                    VipFragment.this.statusMessage = null;
                    // The task constructed below copies these two pairs at that moment, and then
                    // adds password and language in the background.
                    VipFragment.this.requestParams.clear();
                    VipFragment.this.requestParams.add(new BasicNameValuePair("premium_pay", VipFragment.this.payPeriod));
                    VipFragment.this.requestParams.add(new BasicNameValuePair("premium_month", selected.key));
                    VipRequestTask requestTask = new VipRequestTask();
                    Integer q2 = new Integer(1);
                    requestTask.execute(q2);

                    retryCountdown = 5;
                    // A fresh handler per purchase, since PaymentPoller clears every callback on
                    // it when it stops.
                    final Handler handler = new Handler();
                    handler.postDelayed(new PaymentPoller(VipFragment.this, handler), 1000L);

                }


            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return view;
    }




    /**
     * Argument 1 posts its copy of requestParams, parses the reply and caches it in
     * anasayfa.lastResponse. Any other value reuses the cache. Parsing then runs in
     * PremiumTipsParser.
     */
    public class VipRequestTask extends AsyncTask<Integer, Integer, Void> {

        public final VipFragment owner = VipFragment.this;
        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);

        /**
         * Remains null when the request or the parsing fails, and then onPostExecute hands nothing
         * on.
         */
        public JSONObject myobj;

        @Override
        public void onPreExecute() {
            anasayfa.setLoading(1);
        }

        @Override
        public Void doInBackground(Integer... params) {

            // Appended to this run's copy, after the pairs the list held when the task was made.
            taskParams.add(new BasicNameValuePair("password", VipFragment.this.password));
            taskParams.add(new BasicNameValuePair("language", VipFragment.this.language));


            try {

                if (params[0].intValue() == 1) {
                    VipFragment.this.responseBody = VipFragment.this.httpClient.request(VipFragment.this.apiUrl, "POST", taskParams, 20000);
                    myobj = new JSONObject(VipFragment.this.responseBody);
                    // Later argument-0 runs and VipInfoTask read this cached reply instead of
                    // requesting again.
                    anasayfa.lastResponse = myobj;
                } else {
                    myobj = anasayfa.lastResponse;
                }

                // Balances the setLoading(1) from onPreExecute on the success path; the catch path
                // does the same.
                anasayfa.setLoading(0);
            } catch (Exception e) {
                Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
                anasayfa.setLoading(0);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result)
        {
            if (myobj != null && VipFragment.this.getActivity() != null)
            {
                VipFragment.this.getActivity().runOnUiThread(new PremiumTipsParser(this));
            }
        }
    }




    /**
     * Makes no request; it takes anasayfa.lastResponse and, while the fragment is attached, hands
     * it to PremiumPriceUpdater.
     */
    public class VipInfoTask extends AsyncTask<Void, Integer, Void> {

        public final VipFragment owner = VipFragment.this;
        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);

        public JSONObject myobj;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {

            taskParams.add(new BasicNameValuePair("password", VipFragment.this.password));
            taskParams.add(new BasicNameValuePair("language", VipFragment.this.language));

            myobj = anasayfa.lastResponse;
            return null;
        }



        @Override
        public void onPostExecute(Void result)
        {
            if (myobj != null && VipFragment.this.getActivity() != null)
            {
                VipFragment.this.getActivity().runOnUiThread(new PremiumPriceUpdater(this));
            }
        }
    }

}
