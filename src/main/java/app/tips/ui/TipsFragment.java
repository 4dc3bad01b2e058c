/*
 * Shows the free-tips list. onCreateView reads the stored password from the "sifre" preferences,
 * the device language and timezone ID, sets up the RecyclerView and starts TipsLoadTask. The task
 * takes anasayfa.lastResponse as its data, turning the activity's loading state on before and off
 * after, and onPostExecute posts TipsListParser to fill tips and the adapter. A long press on a
 * row shows that match's game type and guess in a snackbar.
 */
package app.tips.ui;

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

import app.tips.model.FreeMatch;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TipsFragment extends Fragment {
    public SharedPreferences preferences;
    public String password;
    public String language;
    public String timeZone;
    public RecyclerView tipsList;
    public List<FreeMatch> tips;
    
    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup frag, Bundle bnd) {
        Log.i("devuser-fragment", "home");
        View rootView = inflate.inflate(R.layout.home, frag, false);
        this.preferences = this.getActivity().getSharedPreferences("sifre", 0);
        // Falls back to an empty string when the key has never been stored.
        this.password = this.preferences.getString("sifrekontrol", "");
        this.language = Locale.getDefault().getLanguage();
        // Stored as an ID so TipsListParser can build a TimeZone for each tip's date and time.
        this.timeZone = TimeZone.getDefault().getID();
        (this.tipsList = (RecyclerView) rootView.findViewById(R.id.rv)).setHasFixedSize(true);
        this.tipsList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        LinearLayout freeLayout = (LinearLayout) rootView.findViewById(R.id.freeln);
        // Must exist before the task starts, since the parser clears and fills this list and the
        // long-press handler indexes it.
        this.tips = new ArrayList<>();
        new TipsLoadTask().execute(new Void[0]);
        this.tipsList.addOnItemTouchListener(new RecyclerTouchListener(this.getContext(), this.tipsList, new RecyclerTouchListener.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int n) {
            }
            
            @Override
            public void onItemLongClick(View event, int coordY) {
                // The position indexes tips directly, which lines up because every adapter is
                // built over this same list.
                FreeMatch match = TipsFragment.this.tips.get(coordY);
                Snackbar.make(anasayfa.drawerLayout, match.gameType + " : " + match.guess, Snackbar.LENGTH_SHORT).show();
            }
        }));
        return rootView;
    }
    public class TipsLoadTask extends AsyncTask<Void, Void, Void> {
        // outer fragment, reachable from TipsListParser
        public final TipsFragment fragment = TipsFragment.this;
        /**
         * Stays null until doInBackground runs, and remains null when lastResponse is null.
         */
        public JSONObject json;
        
        @Override
        public Void doInBackground(Void... voidArr) {
            ArrayList<NameValuePair> parameters = new ArrayList<>();
            parameters.add(new BasicNameValuePair("password", TipsFragment.this.password));
            parameters.add(new BasicNameValuePair("language", TipsFragment.this.language));
            try {
                this.json = anasayfa.lastResponse;
                // Turned off on both the normal and the exception path, pairing with setLoading(1)
                // in onPreExecute.
                anasayfa.setLoading(0);
            }
            catch (Exception tipLoading) {
                Snackbar.make(anasayfa.drawerLayout, TipsFragment.this.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).show();
                anasayfa.setLoading(0);
            }
            return null;
        }
        
        @Override
        public void onPostExecute(Void voids) {
            // Parsing is skipped when no response was taken or getActivity() returns null. The list is then
            // left as it was.
            if (this.json != null && TipsFragment.this.getActivity() != null) {
                // The parser gets this task so it can reach both the response and the fragment's
                // list and views.
                TipsFragment.this.getActivity().runOnUiThread(new TipsListParser(TipsLoadTask.this));
            }
        }
        
        @Override
        public void onPreExecute() {
            anasayfa.setLoading(1);
        }
    }
}
