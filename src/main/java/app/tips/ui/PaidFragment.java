/*
 * Shows the user's paid tips and lets them buy one with credit. onCreateView reads the stored
 * password, language and time zone, then starts a PaidLoadTask in mode 0, which reuses the
 * activity's cached response and hands it to PaidTipsUpdater on the main thread. Tapping an
 * affordable, unpaid, waiting tip fills requestParams, starts a mode 1 task that posts the
 * purchase and sets message, and starts a one-second poller over the shared countdown and message
 * fields. Each task copies requestParams when it is constructed, so the parameters must be filled
 * before new PaidLoadTask() is called.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;
import com.ralrivio.man.splash;

import app.tips.model.PaidMatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaidFragment extends Fragment {

    public String apiUrl = "https://api.matchpicks.example/index.php";
    public HttpRequester apiClient = new HttpRequester();
    /**
     * Filled on the main thread just before a task is created; each task works on its own copy, so
     * clearing this list later does not change a request already running.
     */
    public List<NameValuePair> requestParams = new ArrayList<>();

    public SharedPreferences prefs;
    public String responseBody;
    /**
     * message is cleared before each purchase and set from result.message by a mode 1 task; the
     * poller treats any non-null value as the answer.
     */
    public String password,language,message,timeZone;
    /**
     * Index of the first visible row, saved when scrolling stops and restored by PaidTipsUpdater
     * after each rebuild.
     */
    public int scrollPosition = 0;

    public RecyclerView recyclerView;
    public List<PaidMatch> tips;


    public int countdown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("devqq-fragment","paid");

        View viewMain = inflater.inflate(R.layout.paid, container, false);

        prefs = getActivity().getSharedPreferences("sifre", Context.MODE_PRIVATE);
        password = prefs.getString("sifrekontrol", "");
        language = Locale.getDefault().getLanguage();
        timeZone = TimeZone.getDefault().getID();

        this.recyclerView = viewMain.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        tips = new ArrayList<>();

        final LinearLayout ln=viewMain.findViewById(R.id.snackln);

        // Mode 0 makes no request and only redraws from the response already held in
        // anasayfa.lastResponse.
        new PaidLoadTask().execute(0);

        /////////////////////-----REYCLERVIEW-----/////////////////////
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    final PaidMatch tip = tips.get(position);
                    String paid = tip.paid;
                    String status = tip.status;
                    int balance = Integer.parseInt(tip.balance);
                    int price = Integer.parseInt(tip.price);
                    // Only tips whose status text equals the wait string can be bought; taps on
                    // settled tips are ignored.
                    if (!status.equals(getResources().getString(R.string.wait))) {
                        return;
                    }

                    // When splash.updateAttempts is 1, taps do nothing, and the long press below
                    // reveals every pick instead.
                    if (splash.updateAttempts != 1) {

                        if (balance >= price && paid.equals("0")) {
                            // Cleared first so that a message left from an earlier purchase cannot
                            // end the new poll at once.
                            message = null;
                            // Cleared so the task's copy holds only this tip's credit_pay entry,
                            // plus the password and language the task adds itself.
                            requestParams.clear();
                            requestParams.add(new BasicNameValuePair("credit_pay", tip.id));

                            new PaidLoadTask().execute(1);

                            countdown = 5;

                            final Handler handler = new Handler();
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {

                                    if (countdown < 1) {
                                        // 5 saniye geçtiğinde yapılacak işlemler
                                        handler.removeCallbacksAndMessages(null);
                                        Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error) , Snackbar.LENGTH_SHORT).show();
                                        return;
                                    }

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
                            // Runs the same loop as CountdownRunnable. For example, with no
                            // message after about six seconds the error snackbar shows; a message
                            // that arrives at two seconds is shown and the loop stops.
                            handler.postDelayed(runnable, 1000);

                        } else if (paid.equals("1")) {

                            return;
                        } else if (balance < price && paid.equals("0")) {
                            // An unpaid tip the balance cannot cover gets the no-credit snackbar;
                            // paid values other than "0" and "1" get no feedback.
                            Snackbar.make(anasayfa.drawerLayout, getResources().getString(R.string.nocredi), Snackbar.LENGTH_SHORT).show();
                        }
                    }

                } catch (IndexOutOfBoundsException e) {
                    Snackbar.make(anasayfa.drawerLayout, getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                    final PaidMatch tip = tips.get(position);
                    String paid = tip.paid;
                    String status = tip.status;
                // The pick is revealed only when splash.updateAttempts is 1, the tip is already
                // paid, or the tip is no longer waiting.
                if (splash.updateAttempts == 1 || paid.equals("1") || !status.equals(getResources().getString(R.string.wait))) {
                    Snackbar.make(anasayfa.drawerLayout, tip.gtype + " : " + tip.guess, Snackbar.LENGTH_SHORT).show();
                }
            }
        }));

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Stored only when the list comes to rest, so a rebuild scrolls back to
                        // where the user stopped.
                        scrollPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        break;
                    }
                }
            }
        });

        return viewMain;
    }

    public class PaidLoadTask extends AsyncTask<Integer, Void, Void> {

        // the fragment that started this task
        public final PaidFragment owner = PaidFragment.this;
        // This run's own copy of the parameters, taken on the UI thread that makes the task.
        public final List<NameValuePair> taskParams = new ArrayList<>(requestParams);
        /**
         * The response this run works from; it stays null after a failed request, which keeps
         * onPostExecute from posting the updater.
         */
        public JSONObject json;

        @Override
        public void onPreExecute() {
            // Shows the activity's loading state; every path through doInBackground sets it back
            // to 0.
            anasayfa.setLoading(1);
        }
        @Override
        public Void doInBackground(Integer... integers) {

            taskParams.add(new BasicNameValuePair("password", password));
            taskParams.add(new BasicNameValuePair("language", language));

            try {
                // Mode 1 posts the purchase, caches the parsed reply in anasayfa.lastResponse for
                // later mode 0 loads, and publishes result.message for the poller.
                if (integers[0] == 1) {
                    responseBody = apiClient.request(apiUrl, "POST", taskParams, 20000);
                    json = anasayfa.lastResponse = new JSONObject(responseBody);
                    anasayfa.setLoading(0);
                    message = json.getJSONObject("result").getString("message");
                } else {
                    json = anasayfa.lastResponse;
                    anasayfa.setLoading(0);
                }

            } catch (Exception e) {
                Snackbar.make(anasayfa.drawerLayout, anasayfa.drawerLayout.getResources().getString(R.string.error) , Snackbar.LENGTH_SHORT).show();
                anasayfa.setLoading(0);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // getActivity() is null once the fragment is detached, so a task that finishes after
            // that leaves the screen alone. onPostExecute already runs on the main thread, so
            // runOnUiThread runs the updater at once.
            if (json!=null && getActivity() != null){
                getActivity().runOnUiThread(new PaidTipsUpdater(PaidFragment.PaidLoadTask.this));
            }

        }
    }
}
