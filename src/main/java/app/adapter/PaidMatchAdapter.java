/*
 * Shows PaidMatch items in rows inflated from paid_main and decides for each row whether the
 * prediction or a price panel is shown. onBindViewHolder fills the text fields and attaches two
 * click listeners built with the adapter, holder and position. It then colours the result by
 * status, picks visibilities from splash.updateAttempts, the item's paid value and the status, and
 * starts the image loads. The whole bind runs inside one try block, so any exception stops it
 * silently part way. The fields currentItem, bayrak and ayarlar are shared by every row and are
 * overwritten on each bind or holder creation.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;
import com.ralrivio.man.R;
import com.ralrivio.man.splash;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.tips.model.PaidMatch;

public class PaidMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<PaidMatch> items;
    /**
     * Set from the "sifre" preferences each time a holder is created.
     */
    public SharedPreferences ayarlar;
    /**
     * Copy of the paid value of the item bound last; it drives the visibility branch later in the
     * same bind.
     */
    public String bayrak;
    /**
     * The item bound most recently, kept in a field so it changes with every bind; the listeners
     * get a position instead of this reference.
     */
    public PaidMatch currentItem;

    /**
     * Holds the row's views, found once per row; every id must exist in paid_main, or the field is
     * null and its first use throws inside the bind's try block, ending that bind.
     */
    public class PaidMatchHolder extends RecyclerView.ViewHolder {
        public TextView team1, team2, prediction, prediction2, handicap, date, time, odds, score1, score2, league, result, price;
        public TextView vtpLabel, vtnLabel; // Butonların İçindeki Yazılar
        public LinearLayout vtpButton, vtnButton; // Tıklanabilir Alanlar (Butonlar)
        public LinearLayout paidPriceLayout, resultBackground; // Fiyat düzeni ve Arka plan
        public ImageView homeLogo, awayLogo, leagueLogo, countryFlag; // Görseller

        public PaidMatchHolder(View view) {
            super(view);
            // Textleri Bağla
            team1 = view.findViewById(R.id.takim1);
            team2 = view.findViewById(R.id.takim2);
            prediction = view.findViewById(R.id.tahmin);
            prediction2 = view.findViewById(R.id.tahmin2);
            handicap = view.findViewById(R.id.th);
            date = view.findViewById(R.id.tarih);
            time = view.findViewById(R.id.saat);
            odds = view.findViewById(R.id.oran);
            score1 = view.findViewById(R.id.skor);
            score2 = view.findViewById(R.id.skor2);
            league = view.findViewById(R.id.liga);
            result = view.findViewById(R.id.sonuc);
            price = view.findViewById(R.id.price);

            vtpLabel = view.findViewById(R.id.tv_vtp);
            vtnLabel = view.findViewById(R.id.tv_vtn);
            vtpButton = view.findViewById(R.id.vtp); // Tıklanabilir buton ID'si
            vtnButton = view.findViewById(R.id.vtn); // Tıklanabilir buton ID'si

            paidPriceLayout = view.findViewById(R.id.paid_price);
            resultBackground = view.findViewById(R.id.linersncbck);
            // Kodda kullanılmıyor.
            LinearLayout colorBackground = view.findViewById(R.id.cardContainer);
            homeLogo = view.findViewById(R.id.homet);
            awayLogo = view.findViewById(R.id.awayt);
            leagueLogo = view.findViewById(R.id.ligres);
            countryFlag = view.findViewById(R.id.ulkeres);
        }
    }

    public PaidMatchAdapter(Context c, List<PaidMatch> list) {
        this.context = c;
        this.items = new ArrayList<>();
        // items ends up as the caller's list itself, not a copy; a null list makes getItemCount
        // throw.
        this.items = list;
    }

    // --- GÖRÜNÜM OLUŞTURMA ---
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup personNames, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.paid_main, personNames, false);
        // Reads the "sifre" preferences into the shared ayarlar field each time a row is inflated.
        ayarlar = context.getSharedPreferences("sifre", Context.MODE_PRIVATE);
        String sifre = ayarlar.getString("sifrekontrol", "");
        String lang = Locale.getDefault().getLanguage();

        return new PaidMatchHolder(view);
    }

    // --- VERİLERİ BAĞLAMA ---
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PaidMatchHolder tur = (PaidMatchHolder) viewHolder;

        // Every step below sits in one try; an exception skips the remaining steps, so a recycled
        // row can keep the previous item's visibilities or images.
        try {
            currentItem = items.get(position);

            tur.team1.setText(currentItem.homeTeam);
            tur.team2.setText(currentItem.awayTeam);
            tur.prediction.setText(currentItem.guess);
            tur.date.setText(currentItem.date);
            tur.time.setText(currentItem.time);
            tur.odds.setText(currentItem.rate);
            tur.score1.setText(currentItem.halftime);
            tur.score2.setText(currentItem.fulltime);
            tur.league.setText(currentItem.league);
            tur.result.setText(currentItem.status);
            tur.handicap.setText(currentItem.gtype);
            tur.price.setText(currentItem.price);

            // Oy butonlarının yazıları
            tur.vtpLabel.setText(currentItem.vtP);
            tur.vtnLabel.setText(currentItem.vtN);

            // paid must not be null. bayrak.equals below would throw, and the bind would stop
            // before the visibility and image steps.
            bayrak = currentItem.paid;

            // --- BUTONLARIN ÇALIŞMASI ---

            tur.vtpButton.setOnClickListener(new TipClickListener(this, tur, position));

            tur.vtnButton.setOnClickListener(new OppositeTipClickListener(this, tur, position));

            // Only text that exactly matches the current locale's wait, win or lose string gets its
            // color; any other text gets the plain ones.
            if (tur.result.getText().equals(context.getResources().getString(R.string.wait))) {
                tur.result.setTextColor(context.getResources().getColor(R.color.wait));
                tur.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.wait));
            }else if (tur.result.getText().equals(context.getResources().getString(R.string.win))) {
                tur.result.setTextColor(context.getResources().getColor(R.color.win));
                tur.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.win));
            }else if (tur.result.getText().equals(context.getResources().getString(R.string.lose))) {
                tur.result.setTextColor(context.getResources().getColor(R.color.lost));
                tur.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.lost));
            }else {
                // Any other status gets the row's plain colours, not those of the item it showed before.
                tur.result.setTextColor(context.getResources().getColor(R.color.textPrimary));
                tur.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.textSecondary));
            }

            // --- PAKET KONTROLLERİ ---
            if (splash.updateAttempts != 1) {
                // The check for "1" is exact, so values such as " 1" or "01" count as not "1".
                if (!bayrak.equals("1")) {
                    // Each of the four outcomes sets all four views, so a recycled row never keeps
                    // another item's choice.
                    if (tur.result.getText().equals(context.getResources().getString(R.string.wait))) {
                        tur.paidPriceLayout.setVisibility(View.VISIBLE);
                        tur.prediction2.setVisibility(View.VISIBLE);
                        tur.prediction.setVisibility(View.GONE);
                        tur.handicap.setVisibility(View.GONE);
                    } else {
                        tur.paidPriceLayout.setVisibility(View.GONE);
                        tur.prediction2.setVisibility(View.GONE);
                        tur.prediction.setVisibility(View.VISIBLE);
                        tur.handicap.setVisibility(View.VISIBLE);
                    }
                } else {
                    tur.paidPriceLayout.setVisibility(View.GONE);
                    tur.prediction2.setVisibility(View.GONE);
                    tur.prediction.setVisibility(View.VISIBLE);
                    tur.handicap.setVisibility(View.VISIBLE);
                }
            }else {
                tur.paidPriceLayout.setVisibility(View.GONE);
                tur.prediction2.setVisibility(View.GONE);
                tur.prediction.setVisibility(View.VISIBLE);
                tur.handicap.setVisibility(View.VISIBLE);
            }

            // Resimler
            Glide.with(context).load(currentItem.homeLogo).apply(RequestOptions.circleCropTransform()).into(tur.homeLogo);
            Glide.with(context).load(currentItem.awayLogo).apply(RequestOptions.circleCropTransform()).into(tur.awayLogo);
            Glide.with(context).load(currentItem.leagueLogo).apply(RequestOptions.circleCropTransform()).into(tur.leagueLogo);
            // Uri.parse throws on a null flagUrl, and the catch ends the bind here.
            GlideToVectorYou.init().with(context).load(Uri.parse(currentItem.flagUrl), tur.countryFlag);

        } catch (Exception e) {
            // Hata olursa çökmesin
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
