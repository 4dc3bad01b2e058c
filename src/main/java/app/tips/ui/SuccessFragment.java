/*
 * Shows the success page: a RecyclerView of FreeMatch rows where a long press shows the row's game
 * type and guess in a snackbar. On view creation it reads the stored password, locale language and
 * time zone, then runs LoadTransactionsTask. That task toggles the activity's loading state and
 * takes the activity's static lastResponse as its result. When that result is non-null and the
 * fragment is still attached, TipsLoader runs on the UI thread with the task.
 */
package app.tips.ui;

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

import app.tips.model.FreeMatch;

import com.google.android.material.snackbar.Snackbar;
import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SuccessFragment extends Fragment {

    public String password;
    /**
     * Backing list for the rows; long-press positions index into it, so it must match what the
     * list shows.
     */
    public List<FreeMatch> transactions;
    public RecyclerView resultsView;
    public SharedPreferences prefs;
    public String language;
    public String timezone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle extras) {
        Log.i("tipsdev-fragment", "basari");
        View view = inflater.inflate(R.layout.basari, container, false);

        // ayarları al
        prefs = getActivity().getSharedPreferences("sifre", Context.MODE_PRIVATE);
        password = prefs.getString("sifrekontrol", "");
        language = Locale.getDefault().getLanguage();
        // language and timezone are captured once per view creation, so a later locale change
        // applies only on the next onCreateView.
        timezone = TimeZone.getDefault().getID();

        // başarılı_maçları_al
        resultsView = (RecyclerView) view.findViewById(R.id.basarirv);
        resultsView.setHasFixedSize(true);
        resultsView.setLayoutManager(new LinearLayoutManager(getContext()));

        // layout_yenile
        LinearLayout refreshButton = (LinearLayout) view.findViewById(R.id.basariln);
        
        // listeyi_ayarla
        transactions = new ArrayList<FreeMatch>();
        
        // içeriği_yükle
        LoadTransactionsTask loadTask = new LoadTransactionsTask();
        // A new empty list was made just before this, so the long-press handler never reads rows
        // left from an earlier view.
        loadTask.execute(new Void[0]);

        // dokunmatik_işlevleri_ayarla
        RecyclerTouchListener touchListener = new RecyclerTouchListener(getContext(), resultsView, new RecyclerTouchListener.RecyclerClickListener() {
            
            @Override
            public void onItemLongClick(View view, int position) {

                // içeriği al
                // her öğeye uzun bir tıklama uygulandığında
                FreeMatch trade = transactions.get(position);
                // For a gameType of "MS" and a guess of "1", the snackbar text is "MS : 1".
                String extra = trade.gameType + " : " + trade.guess;
                
                // mesajı göster
                Snackbar.make(anasayfa.drawerLayout, extra, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onItemClick(View view, int position) {
                // Alt işlevellik gerekmiyor
            }
        });
        
        resultsView.addOnItemTouchListener(touchListener);
        return view;
    }

    // İşlemleri yükleme görevi
    public class LoadTransactionsTask extends AsyncTask {
        public final SuccessFragment owner = SuccessFragment.this;
        public JSONObject result;

        public void onPreExecute() {
            // Loading is switched on before the background step, which switches it off again on
            // both the normal and the error path.
            anasayfa.setLoading(1);
        }

        public Object doInBackground(Object[] strArr) {
            // veri_iletimi_olu_tur
            List data = new ArrayList();
            data.add(new BasicNameValuePair("password", password));
            data.add(new BasicNameValuePair("language", language));

            try {
                // son_yanıtı_al
                result = anasayfa.lastResponse;
                anasayfa.setLoading(0);
            } catch (Exception ee) {
                // hata
                Snackbar.make(
                    anasayfa.drawerLayout,
                    getResources().getString(R.string.error),
                    Snackbar.LENGTH_SHORT).show();
                anasayfa.setLoading(0);
            }
            
            return null;
        }

        public void onPostExecute(Object aVoid) {
            // TipsLoader runs on the UI thread only when a response was available and the fragment
            // still has its activity.
            if (result != null && getActivity() != null) {
                getActivity().runOnUiThread(new TipsLoader(LoadTransactionsTask.this));
            }
        }
    }


}
