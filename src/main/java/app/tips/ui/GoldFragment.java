/*
 * Fragment for the gold tier that shows a tips list and a list of premium prices, and lets the
 * user buy a period with credit. onCreateView reads the stored password and the locale language,
 * then starts two tasks that reuse the response cached in anasayfa.lastResponse. GoldRequestTask
 * hands that response to PaidTipsParser, and GoldInfoTask hands it to PresentationLoader. Tapping
 * a price checks the balance shown on the main screen, posts a purchase through GoldRequestTask
 * with argument 1, and then polls statusMessage once a second until a message arrives or the
 * countdown runs out.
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

public class GoldFragment extends Fragment {

    /**
     * Null while a purchase is pending. The poller stops and shows this text as soon as it becomes
     * non-null.
     */
    public String statusMessage;

    public LinearLayout includeLayout;
    public TextView descriptionText;
    public RecyclerView tipsView;
    public RecyclerView premiumView;
    /**
     * Polling budget for the purchase wait, set to 5 on each purchase and decremented once per
     * second.
     */
    public int retryCountdown;

    public String apiUrl = "https://api.matchpicks.example/index.php";
    public String responseBody;
    public HttpRequester httpClient = new HttpRequester();
    /**
     * Purchase parameters. Each task copies this list when it is created, so later changes never
     * reach a task that already exists.
     */
    public List<NameValuePair> requestParams = new ArrayList<NameValuePair>();


    public List<TipItem> tips;
    public List<PriceItem> pre;

    public SharedPreferences prefs;
    public String language;
    public String timezone;

    /**
     * Sent as premium_pay with every purchase from this screen.
     */
    public String payPeriod = "3";

    public String username;
    public String password;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("appqq-fragment","gold");
        View view = inflater.inflate(R.layout.gold, container, false);


        // The password comes from the "sifre" preferences under "sifrekontrol", with an empty
        // string when it is absent, and is appended to every request.
        prefs = this.getActivity().getSharedPreferences("sifre", 0);
        password = prefs.getString("sifrekontrol", "");

        language = Locale.getDefault().getLanguage();
        timezone = TimeZone.getDefault().getID();

        includeLayout = view.findViewById(R.id.inc);
        LinearLayout liner = view.findViewById(R.id.goldln);
        descriptionText = view.findViewById(R.id.vipdesc);


        tipsView = view.findViewById(R.id.rv);
        tipsView.setHasFixedSize(true);
        tipsView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        premiumView = view.findViewById(R.id.prerv);
        premiumView.setHasFixedSize(true);
        premiumView.setLayoutManager(new LinearLayoutManager(this.getContext()));


        tips = new ArrayList<>();
        pre = new ArrayList<>();


        includeLayout.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);


        // Argument 0 makes no network call; the task reuses anasayfa.lastResponse. Both startup
        // tasks therefore copy an empty requestParams and show whatever the main screen last
        // cached.
        GoldRequestTask requestTask = new GoldRequestTask();
        Integer q1 = new Integer(0);
        requestTask.execute(q1);

        GoldInfoTask infoTask = new GoldInfoTask();
        infoTask.execute();


        tipsView.addOnItemTouchListener(new RecyclerTouchListener(this.getContext(), tipsView, new RecyclerTouchListener.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The pressed position indexes tips directly, so tips must stay in the same order
                // as the rows on screen.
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
                // Example: a label of "Credit: 40" and a price value of "50" give 40 < 50, so only
                // the no-credit snackbar is shown.
                int ra = Integer.parseInt(credit);
                int ta = Integer.parseInt(selected.value);
                if (ra < ta) {
                    Snackbar.make(anasayfa.drawerLayout, GoldFragment.this.getResources().getString(R.string.nocredi), Snackbar.LENGTH_SHORT).show();
                }
                else
                {
                    // Cleared before the new request so that a message left over from an earlier
                    // purchase cannot end this wait at once.
                    GoldFragment.this.statusMessage = null;
                    // The list is rebuilt for this purchase alone; the task created below copies
                    // these two pairs and then adds password and language.
                    GoldFragment.this.requestParams.clear();
                    GoldFragment.this.requestParams.add(new BasicNameValuePair("premium_pay", GoldFragment.this.payPeriod));
                    GoldFragment.this.requestParams.add(new BasicNameValuePair("premium_month", selected.key));
                    GoldRequestTask requestTask = new GoldRequestTask();
                    Integer q2 = new Integer(1);
                    requestTask.execute(q2);

                    // Trace: the first check runs after 1 s with the count at 5, and each check
                    // without a message lowers it by one. The count reaches 0 after the fifth
                    // check, so the error appears at about 6 s unless statusMessage is set
                    // earlier.
                    retryCountdown = 5;
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (retryCountdown < 1) {
                                // This handler was created for this purchase, so clearing it stops
                                // only this poll loop.
                                handler.removeCallbacksAndMessages(null);
                                Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
                                return;
                            }
                            if (statusMessage != null) {
                                handler.removeCallbacksAndMessages(null);
                                Snackbar.make(anasayfa.drawerLayout, statusMessage, Snackbar.LENGTH_SHORT).show();
                                return;
                            }
                            retryCountdown--;
                            handler.postDelayed(this, 1000);
                        }
                    }, 1000);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return view;
    }


    /**
     * Argument 1 posts this run's parameters and caches the parsed reply; any other value reuses
     * the cached reply. The result goes to PaidTipsParser on the UI thread.
     */
    public class GoldRequestTask extends AsyncTask<Integer, Integer, Void> {

        public final GoldFragment owner = GoldFragment.this;
        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);

        /**
         * Stays null when the request or the parsing throws, and then onPostExecute does nothing.
         */
        public JSONObject responseJson;

        @Override
        public void onPreExecute() {

            // Paired with setLoading(0), which both the success path and the catch path of
            // doInBackground call.
            anasayfa.setLoading(1);
        }

        @Override
        public Void doInBackground(Integer... params) {

            // Appended to this run's copy, after the pairs the list held when the task was made.
            taskParams.add(new BasicNameValuePair("password", GoldFragment.this.password));
            taskParams.add(new BasicNameValuePair("language", GoldFragment.this.language));


            try {

                if (params[0].intValue() == 1) {
                    responseBody = GoldFragment.this.httpClient.request(apiUrl, "POST", taskParams, 20000);
                    responseJson = new JSONObject(responseBody);
                    // Caching the reply lets later argument-0 runs and the info task read it
                    // without a new request.
                    anasayfa.lastResponse = responseJson;
                } else {
                    responseJson = anasayfa.lastResponse;
                }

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
            // The reply is handed on only while the fragment is still attached to an activity.
            if (responseJson != null && GoldFragment.this.getActivity() != null)
            {
                GoldFragment.this.getActivity().runOnUiThread(new PaidTipsParser(this));
            }
        }
    }




    /**
     * Makes no request. It only picks up anasayfa.lastResponse in the background and passes it to
     * PresentationLoader when the fragment is still attached.
     */
    public class GoldInfoTask extends AsyncTask<Void, Integer, Void> {

        public final GoldFragment owner = GoldFragment.this;
        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);

        public JSONObject myobj;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {

            taskParams.add(new BasicNameValuePair("password", GoldFragment.this.password));
            taskParams.add(new BasicNameValuePair("language", GoldFragment.this.language));

            myobj = anasayfa.lastResponse;
            return null;
        }



        @Override
        public void onPostExecute(Void result)
        {
            if (myobj != null && GoldFragment.this.getActivity() != null)
            {
                GoldFragment.this.getActivity().runOnUiThread(new PresentationLoader(this));
            }
        }
    }

}
