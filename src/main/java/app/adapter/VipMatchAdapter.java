/*
 * Shows TipItem entries in rows inflated from vip_main. onBindViewHolder copies the item's text
 * into the holder, attaches a VoteYesClickListener and a VoteNoClickListener to the two buttons,
 * colours the result by status, and loads the logos and the flag. The listeners read the holder's
 * result text and the adapter's items and context when clicked, so a vote goes through only while
 * the row shows the wait status.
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

import app.tips.model.TipItem;

public class VipMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<TipItem> items;

    /**
     * Views are found once per inflated row; each id must exist in vip_main, or the field stays
     * null and the bind that touches it throws.
     */
    public class VipMatchHolder extends RecyclerView.ViewHolder {
        public TextView team1, team2, prediction, handicap, date, time, odds, score, score2, league, result;
        public TextView vtpLabel, vtnLabel;
        public LinearLayout vtpButton, vtnButton;
        public LinearLayout resultBackground;
        public ImageView homeLogo, awayLogo, leagueLogo, countryFlag;

        public VipMatchHolder(View view) {
            super(view);

            // Temel Bilgiler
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

            // Logolar ve Arka Plan
            resultBackground = view.findViewById(R.id.linersncbck);
            homeLogo = view.findViewById(R.id.homet);
            awayLogo = view.findViewById(R.id.awayt);
            leagueLogo = view.findViewById(R.id.ligres);
            countryFlag = view.findViewById(R.id.ulkeres);
        }
    }

    /**
     * Keeps the context for inflating, resources and image loads, and keeps the caller's list
     * itself.
     */
    public VipMatchAdapter(Context c, List<TipItem> list) {
        this.context = c;
        this.items = list;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // XML Dosyasının adı: vip_main
        View v = LayoutInflater.from(context).inflate(R.layout.vip_main, parent, false);
        return new VipMatchHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates a VipMatchHolder.
        VipMatchHolder holder = (VipMatchHolder) viewHolder;
        TipItem currentItem = items.get(i);

        // Verileri Yaz
        holder.team1.setText(currentItem.homeTeam);
        holder.team2.setText(currentItem.awayTeam);
        holder.prediction.setText(currentItem.guess);
        holder.date.setText(currentItem.date);
        holder.time.setText(currentItem.time);
        holder.odds.setText(currentItem.rate);
        holder.score.setText(currentItem.halftime);
        holder.score2.setText(currentItem.fulltime);
        holder.league.setText(currentItem.league);
        // The result text set here is what the colour block and both vote listeners compare with
        // the wait string.
        holder.result.setText(currentItem.status);
        holder.handicap.setText(currentItem.gtype);

        // Buton Verileri
        holder.vtpLabel.setText(currentItem.vtP);
        holder.vtnLabel.setText(currentItem.vtN);

        // Tıklama Dinleyicileri
        holder.vtpButton.setOnClickListener(new VoteYesClickListener(this, holder, i));
        holder.vtnButton.setOnClickListener(new VoteNoClickListener(this, holder, i));

        // Renk Ayarları

        if (holder.result.getText().equals(context.getResources().getString(R.string.wait))) {
            holder.result.setTextColor(context.getResources().getColor(R.color.wait));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.wait));
        }else if (holder.result.getText().equals(context.getResources().getString(R.string.win))) {
            holder.result.setTextColor(context.getResources().getColor(R.color.win));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.win));
        }else if (holder.result.getText().equals(context.getResources().getString(R.string.lose))) {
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
