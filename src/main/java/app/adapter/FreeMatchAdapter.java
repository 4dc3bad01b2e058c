/*
 * Binds a list of FreeMatch items to rows inflated from free_main in a RecyclerView.
 * onCreateViewHolder inflates a row, and FreeMatchHolder looks up its views once. onBindViewHolder
 * then copies the item's text fields into those views, attaches two click listeners that carry the
 * adapter, holder and position, colours the result area from the status text, and starts image
 * loads for the three logos and the flag. The constructor keeps the caller's list itself, not a
 * copy, so changes to it show only after the adapter is notified.
 */
package app.adapter;

import android.content.Context;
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

import java.util.List;

import app.tips.model.FreeMatch;

public class FreeMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<FreeMatch> items;

    /**
     * Holds the row's views, found once per inflated row so that each bind only sets values; every
     * id must exist in free_main, or the field is null and the first bind that touches it throws.
     */
    public class FreeMatchHolder extends RecyclerView.ViewHolder {
        // Bilgi alanları
        public TextView team1, team2, prediction, handicap, date, time, odds, score, score2, league, result;
        public TextView vtpLabel, vtnLabel;
        public ImageView homeLogo, awayLogo, leagueLogo, countryFlag;

        // --- SEÇİM BUTONLARI ---
        public LinearLayout vtpButton; // Tıklanabilir Alan 1
        public LinearLayout vtnButton; // Tıklanabilir Alan 2

        public LinearLayout resultBackground;

        public FreeMatchHolder(View view) {
            super(view);
            // Bilgi ID'leri
            team1 = view.findViewById(R.id.takim1);
            team2 = view.findViewById(R.id.takim2);
            prediction = view.findViewById(R.id.tahmin);
            handicap = view.findViewById(R.id.th);
            date = view.findViewById(R.id.tarih);
            time = view.findViewById(R.id.saat);
            odds = view.findViewById(R.id.oran);
            score = view.findViewById(R.id.skor);
            score2 = view.findViewById(R.id.skor2);
            league = view.findViewById(R.id.liga);
            result = view.findViewById(R.id.sonuc);

            vtpLabel = view.findViewById(R.id.tv_vtp);
            vtnLabel = view.findViewById(R.id.tv_vtn);
            vtpButton = view.findViewById(R.id.vtp);
            vtnButton = view.findViewById(R.id.vtn);

            resultBackground = view.findViewById(R.id.linersncbck);
            homeLogo = view.findViewById(R.id.homet);
            awayLogo = view.findViewById(R.id.awayt);
            leagueLogo = view.findViewById(R.id.ligres);
            countryFlag = view.findViewById(R.id.ulkeres);
        }
    }

    public FreeMatchAdapter(Context c, List<FreeMatch> list) {
        this.context = c;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup personNames, int i) {
        // Passes the parent for layout params but with attachToRoot false, because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.free_main, personNames, false);
        return new FreeMatchHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates a FreeMatchHolder.
        FreeMatchHolder holder = (FreeMatchHolder) viewHolder;
        FreeMatch currentItem = items.get(i);

        // Veri Atamaları
        holder.team1.setText(currentItem.homeTeam);
        holder.team2.setText(currentItem.awayTeam);
        holder.prediction.setText(currentItem.guess);
        holder.date.setText(currentItem.date);
        holder.time.setText(currentItem.time);
        holder.odds.setText(currentItem.rate);
        holder.score.setText(currentItem.halftime);
        holder.score2.setText(currentItem.fulltime);
        holder.league.setText(currentItem.league);
        holder.result.setText(currentItem.status);
        holder.handicap.setText(currentItem.gameType);

        // --- DETAY BUTONLARINI DOLDUR ---
        holder.vtpLabel.setText(currentItem.vtP);
        holder.vtnLabel.setText(currentItem.vtN);


        // --- TIKLAMA OLAYLARI ---
        holder.vtpButton.setOnClickListener(new PickOneClickListener(this, holder, i));
        holder.vtnButton.setOnClickListener(new PickZeroClickListener(this, holder, i));

        // --- RENK AYARLARI ---
        if (holder.result.getText().equals(context.getResources().getString(R.string.wait))) {
            holder.result.setTextColor(context.getResources().getColor(R.color.wait));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.wait));
        }else if(holder.result.getText().equals(context.getResources().getString(R.string.win))){
            holder.result.setTextColor(context.getResources().getColor(R.color.win));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.win));
        }else if(holder.result.getText().equals(context.getResources().getString(R.string.lose))){
            holder.result.setTextColor(context.getResources().getColor(R.color.lost));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.lost));
        }else {
            // Any other status gets the row's plain colours, not those of the item it showed before.
            holder.result.setTextColor(context.getResources().getColor(R.color.textPrimary));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.textSecondary));
        }

        // Resim Yüklemeleri
        Glide.with(context).load(currentItem.homeLogo).apply(RequestOptions.circleCropTransform()).into(holder.homeLogo);
        Glide.with(context).load(currentItem.awayLogo).apply(RequestOptions.circleCropTransform()).into(holder.awayLogo);
        Glide.with(context).load(currentItem.leagueLogo).apply(RequestOptions.circleCropTransform()).into(holder.leagueLogo);
        // flagUrl must not be null, because Uri.parse throws on null and nothing here
        // catches it.
        GlideToVectorYou.init().with(context).load(Uri.parse(currentItem.flagUrl), holder.countryFlag);
    }

    @Override
    public int getItemCount() { return items.size(); }
}
