/*
 * Shows the tips of type "T" in a vertical list, or a premium panel in its place, using the
 * others_t layout and the trv list. onCreateView reads a stored string from shared preferences,
 * the device language and the time zone ID, then starts TTipsLoadTask. The task takes the JSON
 * held in anasayfa.lastResponse. Back on the UI thread, it hands itself to a TTipsUpdater. The
 * updater reads premiumLayout, tips, recyclerView and timeZone through the task's fragment field,
 * so these are set before execute.
 */
package app.tips;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.anasayfa;

import app.tips.model.Tip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TTipsFragment extends Fragment {
    /**
     * Application context cached on the first attach; onPostExecute skips the update while it is
     * null.
     */
    public Context context;
    public String language;
    public LinearLayout premiumLayout;
    public SharedPreferences prefs;
    public String password;
    public RecyclerView recyclerView;
    public String timeZone;
    public List<Tip> tips;

    public TTipsFragment() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Set only once, so a later attach keeps the first application context.
        if (this.context == null) {
            this.context = activity.getApplicationContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.i("appdebug-fragment", "bsb");
        View viewInflate = layoutInflater.inflate(com.ralrivio.man.R.layout.others_t, viewGroup, false);
        // Mode 0 is Context.MODE_PRIVATE; password is "" when the key is absent.
        this.prefs = getActivity().getSharedPreferences("sifre", 0);
        this.password = this.prefs.getString("sifrekontrol", "");
        this.language = Locale.getDefault().getLanguage();
        // The ID is resolved again by the updater, so times show in the zone current at view
        // creation.
        this.timeZone = TimeZone.getDefault().getID();
        this.premiumLayout = viewInflate.findViewById(com.ralrivio.man.R.id.others_premium);
        this.recyclerView = viewInflate.findViewById(com.ralrivio.man.R.id.trv);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new empty list per created view; TTipsUpdater clears and refills this instance.
        this.tips = new ArrayList();
        TTipsLoadTask tTipsLoadTask = new TTipsLoadTask();
        // Started only after every field the updater reads is assigned.
        tTipsLoadTask.execute();
        return viewInflate;
    }

    public class TTipsLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * JSON snapshot from doInBackground; null means no update.
         */
        public JSONObject result;
        // Owning fragment, read by the updater on the UI thread.
        public final TTipsFragment fragment = TTipsFragment.this;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BasicNameValuePair("password", TTipsFragment.this.password));
            arrayList.add(new BasicNameValuePair("language", TTipsFragment.this.language));
            try {
                // No request is sent; the tab shows anasayfa.lastResponse as it is when the task
                // runs.
                this.result = anasayfa.lastResponse;
                return null;
            } catch (Exception e) {
                Snackbar.make(TTipsFragment.this.getView(), TTipsFragment.this.getResources().getString(com.ralrivio.man.R.string.error), Snackbar.LENGTH_SHORT).show();
                return null;
            }
        }

        @Override
        public void onPostExecute(Void r2) {
            // A null response or a missing context skips the update with no message.
            if (this.result != null && TTipsFragment.this.context != null) {
                try {
                    // Called from onPostExecute on the UI thread, so the updater runs at once.
                    TTipsFragment.this.getActivity().runOnUiThread(new TTipsUpdater(this));
                } catch (Exception e) {
                    Snackbar.make(TTipsFragment.this.getView(), TTipsFragment.this.getResources().getString(com.ralrivio.man.R.string.error), Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }
}
