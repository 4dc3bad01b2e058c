/*
 * Shows FreeMatch records as RecyclerView rows of the basari_main layout. TipViewHolder looks up
 * the row's text and image views once. onBindViewHolder then copies the match's teams, guess,
 * date, time, odds, scores, league, status and game type into those views. It colours the result
 * text and the row background from the status label. It loads the team and league logos as
 * circle-cropped images and the country flag through GlideToVectorYou. Items are read straight
 * from the caller's list on each bind.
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

import app.tips.model.FreeMatch;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<FreeMatch> items;

    public TipsAdapter(Context context, List<FreeMatch> items){
        this.context = context;
        this.items = items;
    }

    public class TipViewHolder extends RecyclerView.ViewHolder{
        /**
         * score receives the half-time value and score2 the full-time value. prediction shows the
         * guess, while predictionLabel shows the game type.
         */
        public TextView homeTeam, awayTeam, prediction , date, time, score,score2,league,result,predictionLabel,odds;
        public ImageView homeLogo,awayLogo,leagueLogo,countryFlag;
        public LinearLayout rowBackground;
        public TipViewHolder(View itemView) {
            super(itemView);

            homeTeam = itemView.findViewById(R.id.takim1);
            awayTeam = itemView.findViewById(R.id.takim2);
            prediction = itemView.findViewById(R.id.tahmin);
            predictionLabel = itemView.findViewById(R.id.th);
            date = itemView.findViewById(R.id.tarih);
            time = itemView.findViewById(R.id.saat);
            odds = itemView.findViewById(R.id.oran);
            score = itemView.findViewById(R.id.skor);
            score2 = itemView.findViewById(R.id.skor2);
            league = itemView.findViewById(R.id.liga);
            result = itemView.findViewById(R.id.sonuc);
            // This is the LinearLayout whose background is tinted to match the result label during
            // binding.
            rowBackground = itemView.findViewById(R.id.linersncbck);

            homeLogo = itemView.findViewById(R.id.homet);
            awayLogo = itemView.findViewById(R.id.awayt);
            leagueLogo = itemView.findViewById(R.id.ligres);
            countryFlag = itemView.findViewById(R.id.ulkeres);


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated against the RecyclerView, so the row's root keeps its layout parameters.
        View view = layoutInflater.inflate(R.layout.basari_main, parent, false);


        return new TipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates no other holder type.
        TipViewHolder tipViewHolder = (TipViewHolder) holder;
        FreeMatch  freeMatch = items.get(position);

        tipViewHolder.homeTeam.setText(freeMatch.homeTeam);
        tipViewHolder.awayTeam.setText(freeMatch.awayTeam);
        tipViewHolder.prediction.setText(freeMatch.guess);
        tipViewHolder.date.setText(freeMatch.date);
        tipViewHolder.time.setText(freeMatch.time);
        tipViewHolder.odds.setText(freeMatch.rate);
        tipViewHolder.score.setText(freeMatch.halftime);
        tipViewHolder.score2.setText(freeMatch.fulltime);
        tipViewHolder.league.setText(freeMatch.league);
        tipViewHolder.result.setText(freeMatch.status);
        // The status text is set before the colour checks below, because those checks read it back
        // from the view rather than from freeMatch.
        tipViewHolder.predictionLabel.setText(freeMatch.gameType);

        // the result text decides the row colour
        if (tipViewHolder.result.getText().equals(context.getResources().getString(R.string.wait))){
            // The three localised labels have their own colours; any other result text gets the
            // plain ones.
            tipViewHolder.result.setTextColor(context.getResources().getColor(R.color.wait));
            tipViewHolder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.wait));
        }else if (tipViewHolder.result.getText().equals(context.getResources().getString(R.string.win))){
            tipViewHolder.result.setTextColor(context.getResources().getColor(R.color.win));
            tipViewHolder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.win));
        }else if (tipViewHolder.result.getText().equals(context.getResources().getString(R.string.lose))){
            tipViewHolder.result.setTextColor(context.getResources().getColor(R.color.lost));
            tipViewHolder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.lost));
        }else {
            // Any other status gets the row's plain colours, not those of the item it showed before.
            tipViewHolder.result.setTextColor(context.getResources().getColor(R.color.textPrimary));
            tipViewHolder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.textSecondary));
        }

        // Each bind starts a new load into the recycled view. Glide cancels any earlier request
        // for the same target, so a late image from the row's previous item does not land here.
        Glide.with(context).load(freeMatch.homeLogo).apply(RequestOptions.circleCropTransform()).into(tipViewHolder.homeLogo);
        Glide.with(context).load(freeMatch.awayLogo).apply(RequestOptions.circleCropTransform()).into(tipViewHolder.awayLogo);
        Glide.with(context).load(freeMatch.leagueLogo).apply(RequestOptions.circleCropTransform()).into(tipViewHolder.leagueLogo);
        // The flag URL is parsed into a Uri and loaded through GlideToVectorYou rather than plain
        // Glide. It gets no circle crop, unlike the three logos.
        GlideToVectorYou.init().with(context).load(Uri.parse(freeMatch.flagUrl), tipViewHolder.countryFlag);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
