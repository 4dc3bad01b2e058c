/*
 * Shows premium tips and a list of premium plans that can be bought with credit. onCreateView
 * starts PlatinumLoadTask in mode 0 and PremiumInitTask; both read the cached
 * anasayfa.lastResponse and post TipsParseTask and PricesParseTask on the main thread. Tapping a
 * plan checks the credit shown in the activity's balance label, fills requestParams and starts a
 * mode 1 PlatinumLoadTask that posts the purchase. The same tap starts a one-second poller over
 * countdown and message. Each task copies requestParams when constructed, so the list must be
 * filled before the task is created.
 */
package app.tips.ui;

import android.content.Context;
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

public class PlatinumFragment extends Fragment {

        public String apiUrl = "https://api.matchpicks.example/index.php";
        public HttpRequester apiClient = new HttpRequester();
        public List<NameValuePair> requestParams = new ArrayList<>();

        public SharedPreferences prefs;
        /**
         * message is set to null before each purchase; the poller ends as soon as it becomes
         * non-null.
         */
        public String responseBody, password, language, message,status,timeZone;

        /**
         * Seconds the purchase poller still waits, set to 5 for each purchase.
         */
        public int countdown;

        public RecyclerView tipsRecyclerView, premiumRecyclerView;
        public List<TipItem> tips;
        public List<PriceItem> premiumItems;

        /**
         * Sent as premium_pay with every plan purchase made from this screen.
         */
        public String premiumId = "4";

        public LinearLayout incLayout;

        public TextView descView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                Log.i("devqq-fragment", "platinum");

                View viewMain = inflater.inflate(R.layout.platinum, container, false);

                // Initialize SharedPreferences and other variables
                prefs = getActivity().getSharedPreferences("sifre", Context.MODE_PRIVATE);
                password = prefs.getString("sifrekontrol", "");
                language = Locale.getDefault().getLanguage();
                timeZone = TimeZone.getDefault().getID();

                // Find views
                incLayout = viewMain.findViewById(R.id.inc);
                LinearLayout platln = viewMain.findViewById(R.id.platln);
                descView=viewMain.findViewById(R.id.vipdesc);


                tipsRecyclerView = viewMain.findViewById(R.id.rv);
                tipsRecyclerView.setHasFixedSize(true);
                final LinearLayoutManager tipsRecyclerViewLayoutManager = new LinearLayoutManager(getContext());
                tipsRecyclerView.setLayoutManager(tipsRecyclerViewLayoutManager);

                premiumRecyclerView = viewMain.findViewById(R.id.prerv);
                premiumRecyclerView.setHasFixedSize(true);
                final LinearLayoutManager premiumRecyclerViewLayoutManager = new LinearLayoutManager(getContext());
                premiumRecyclerView.setLayoutManager(premiumRecyclerViewLayoutManager);

                tips = new ArrayList<>();
                premiumItems = new ArrayList<>();


            // Mode 0 and PremiumInitTask make no network request; both redraw from the cached
            // response.
            new PlatinumLoadTask().execute(0);
            new PremiumInitTask().execute();


                // Both views start hidden; nothing in onCreateView shows them again.
                incLayout.setVisibility(View.GONE);
                tipsRecyclerView.setVisibility(View.GONE);

                tipsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), tipsRecyclerView, new RecyclerTouchListener.RecyclerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        // A long press shows the bet type and pick of the pressed tip; a plain tap
                        // does nothing.
                        final TipItem tip = tips.get(position);
                        Snackbar.make(anasayfa.drawerLayout, tip.gtype + " : " + tip.guess, Snackbar.LENGTH_SHORT).show();
                    }
                }));

                premiumRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), premiumRecyclerView, new RecyclerTouchListener.RecyclerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        final PriceItem item = premiumItems.get(position);
                        // Credit is read back from the label text, not from the response. For a
                        // label such as "Credits: 120", the text two characters past the last
                        // colon is "120".
                        String userCredit = anasayfa.ukredi.getText().toString();
                        int userCreditInt = Integer.parseInt(userCredit.substring(userCredit.lastIndexOf(":")+2));
                        int price = Integer.parseInt(item.value);
                        // A credit equal to the price is enough; only a smaller amount gets the
                        // no-credit snackbar.
                        if(userCreditInt<price){
                            Snackbar.make(anasayfa.drawerLayout, getResources().getString(R.string.nocredi), Snackbar.LENGTH_SHORT).show();
                        }else{
                            // Cleared before the request starts so that an old message cannot end
                            // the new poll at once.
                            message = null;
                            // Cleared so the new task's copy carries only the plan id and the
                            // chosen month key, plus the password and language.
                            requestParams.clear();
                            requestParams.add(new BasicNameValuePair("premium_pay",premiumId));
                            requestParams.add(new BasicNameValuePair("premium_month",item.key));

                            new PlatinumLoadTask().execute(1);

                            countdown = 5;

                            final Handler handler = new Handler();
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {

                                    // With countdown at 5 and no message, the runs at one to five
                                    // seconds count down to 0, and the sixth run shows the error.
                                    if (countdown < 1) {
                                        // 5 saniye geçtiğinde yapılacak işlemler
                                        handler.removeCallbacksAndMessages(null);
                                        Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error) , Snackbar.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // The message shows once, and removeCallbacksAndMessages(null)
                                    // drops any run still queued on this handler.
                                    if (message != null) {
                                        handler.removeCallbacksAndMessages(null);
                                        Snackbar.make(anasayfa.drawerLayout, message, Snackbar.LENGTH_SHORT).show();
                                    } else {
                                        // 1 saniye sonra countdown'u bir azalt
                                        countdown--;
                                        // 1 saniye sonra runnable nesnesini tekrar çalıştır
                                        handler.postDelayed(this, 1000);
                                    }
                                }
                            };

                            // Each purchase gets its own Handler and runnable; a second tap starts
                            // another poller that shares the same countdown and message fields.
                            handler.postDelayed(runnable, 1000);

                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

                return viewMain;
        }

        public class PlatinumLoadTask extends AsyncTask<Integer, Void, Void> {

            // the fragment that started this task
            public final PlatinumFragment owner = PlatinumFragment.this;
            // This run's own copy of the parameters, taken on the UI thread that makes the task.
            public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);
            /**
             * Stays null when the request or parsing fails, so onPostExecute skips the parse task.
             */
            public JSONObject json;

            @Override
            public void onPreExecute() {
                anasayfa.setLoading(1);
            }
            @Override
            public Void doInBackground(Integer... integers) {

                // Added on the background thread to this task's own copy, so requestParams itself
                // never holds them.
                taskParams.add(new BasicNameValuePair("password", password));
                taskParams.add(new BasicNameValuePair("language", language));

                try {
                    // Mode 1 posts the purchase and caches the parsed reply in
                    // anasayfa.lastResponse, which later mode 0 loads and PremiumInitTask reuse.
                    if (integers[0] == 1) {
                        responseBody = apiClient.request(apiUrl, "POST", taskParams, 20000);
                        json = anasayfa.lastResponse = new JSONObject(responseBody);
                    } else {
                        json = anasayfa.lastResponse;
                    }

                    // Reached on both the success and the failure path, so the loading state set
                    // in onPreExecute always ends.
                    anasayfa.setLoading(0);
                } catch (Exception e) {
                    Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error) , Snackbar.LENGTH_SHORT).show();
                    anasayfa.setLoading(0);
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {

                // Skipped once the fragment is detached, since getActivity() is then null. From
                // onPostExecute, runOnUiThread runs the parse task at once on the main thread.
                if (json!=null && getActivity() != null){
                    getActivity().runOnUiThread(new TipsParseTask(PlatinumLoadTask.this));
                }

            }
        }

        public class PremiumInitTask extends AsyncTask<Void, Void, Void> {

            // the fragment that started this task
            public final PlatinumFragment owner = PlatinumFragment.this;
            // This run's own copy of the parameters, taken on the UI thread that makes the task.
            public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);
            public JSONObject json;

            @Override
            public void onPreExecute() {

            }

            @Override
            public Void doInBackground(Void... vds) {
                taskParams.add(new BasicNameValuePair("password", password));
                taskParams.add(new BasicNameValuePair("language", language));

              // Reads the cached response only; this task never contacts the server.
              json=anasayfa.lastResponse;
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // Uses the same detach check as PlatinumLoadTask before posting PricesParseTask.
                if (json != null && getActivity() != null) {
                    getActivity().runOnUiThread(new PricesParseTask(PremiumInitTask.this));
                }
            }
        }

}
