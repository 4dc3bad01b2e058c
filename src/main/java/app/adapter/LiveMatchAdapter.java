/*
 * Shows LiveMatch items in rows inflated from live_main. LiveMatchHolder looks up the row's views
 * once. onBindViewHolder writes the team names, league, scores and minute, then picks a layout by
 * the exact status code "1H", "HT", "2H" or "FT", with any other code going to a last branch. That
 * choice sets which score fields and which of the two extra icons are shown, and the colour of the
 * minute and its background. Finally it starts circle-cropped loads for both team logos.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrivio.man.R;

import java.util.List;

import app.tips.model.LiveMatch;

public class LiveMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<LiveMatch> items;
    /**
     * Fields are found once per inflated row; each id must exist in live_main, or the field stays
     * null and the bind that uses it throws.
     */
    public class LiveMatchHolder extends RecyclerView.ViewHolder {

        public TextView team1, team2, score, league, minute, score1, score2, extraScore;
        public ImageView homeLogo, awayLogo, extraIconOne, extraIconTwo;
        public LinearLayout resultBackground;


        public LiveMatchHolder(View view) {
            super(view);

            team1 = (TextView) view.findViewById(R.id.takim1);
            team2 = (TextView) view.findViewById(R.id.takim2);
            score = (TextView) view.findViewById(R.id.score);
            league = (TextView) view.findViewById(R.id.liga);
            score1 = (TextView) view.findViewById(R.id.skor);
            score2 = (TextView) view.findViewById(R.id.skor2);
            TextView result = (TextView) view.findViewById(R.id.sonuc);
            minute = (TextView) view.findViewById(R.id.dk);
            extraScore = (TextView) view.findViewById(R.id.skor4);
            resultBackground = (LinearLayout) view.findViewById(R.id.linersncbck);
            homeLogo = (ImageView) view.findViewById(R.id.homet);
            awayLogo = (ImageView) view.findViewById(R.id.awayt);
            extraIconOne = (ImageView) view.findViewById(R.id.xad);
            extraIconTwo = (ImageView) view.findViewById(R.id.xad2);

        }
    }

    public LiveMatchAdapter(Context c, List<LiveMatch> list) {
        this.context = c;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup personNames, int i) {

        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View v = LayoutInflater.from(context).inflate(R.layout.live_main, personNames, false);

        return new LiveMatchHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LiveMatchHolder holder = (LiveMatchHolder) viewHolder;

        LiveMatch currentItem = items.get(i);

        holder.team1.setText(currentItem.homeTeam);
        holder.team2.setText(currentItem.awayTeam);
        holder.league.setText(currentItem.league);
        holder.score.setText(currentItem.score);
        holder.score1.setText(currentItem.score1);
        holder.score2.setText(currentItem.score2);
        // The minute gets an apostrophe appended, e.g. 67 becomes 67'.
        holder.minute.setText(currentItem.minute + "'");

        // status must not be null, because equals is called on it. Every branch sets all five
        // visibilities plus the minute and background colours, so a recycled row never keeps the
        // previous item's layout.
        if (currentItem.status.equals("1H")){
            holder.score1.setVisibility(View.GONE);
            holder.score2.setVisibility(View.GONE);
            holder.extraScore.setVisibility(View.GONE);
            holder.extraIconOne.setVisibility(View.VISIBLE);
            holder.extraIconTwo.setVisibility(View.GONE);
            holder.minute.setTextColor(context.getResources().getColor(R.color.win));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.win));

        }else if (currentItem.status.equals("HT")){
            holder.score1.setVisibility(View.VISIBLE);
            holder.extraScore.setVisibility(View.VISIBLE);
            holder.score2.setText("-");
            holder.score2.setVisibility(View.VISIBLE);
            holder.extraIconOne.setVisibility(View.GONE);
            holder.extraIconTwo.setVisibility(View.GONE);
            holder.minute.setTextColor(context.getResources().getColor(R.color.lost));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.lost));

        }else if (currentItem.status.equals("2H")){
            holder.score1.setVisibility(View.VISIBLE);
            holder.extraScore.setVisibility(View.VISIBLE);
            holder.score2.setVisibility(View.GONE);
            holder.extraIconOne.setVisibility(View.GONE);
            holder.extraIconTwo.setVisibility(View.VISIBLE);
            holder.minute.setTextColor(context.getResources().getColor(R.color.win));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.win));

        }else if (currentItem.status.equals("FT")){
            holder.score1.setVisibility(View.VISIBLE);
            holder.extraScore.setVisibility(View.VISIBLE);
            holder.score2.setVisibility(View.VISIBLE);
            holder.extraIconOne.setVisibility(View.GONE);
            holder.extraIconTwo.setVisibility(View.GONE);
            holder.minute.setTextColor(context.getResources().getColor(R.color.wait));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.wait));

        }else {
            holder.score1.setVisibility(View.VISIBLE);
            holder.extraScore.setVisibility(View.VISIBLE);
            holder.score2.setVisibility(View.VISIBLE);
            holder.extraIconOne.setVisibility(View.GONE);
            holder.extraIconTwo.setVisibility(View.GONE);
            holder.minute.setTextColor(context.getResources().getColor(R.color.lost));
            holder.resultBackground.setBackgroundColor(context.getResources().getColor(R.color.lost));

        }

        // Each logo loads circle-cropped; a later load into the same recycled view replaces this
        // request.
        Glide.with(context).load(currentItem.homeLogoUrl).apply(RequestOptions.circleCropTransform()).into(holder.homeLogo);
        Glide.with(context).load(currentItem.awayLogoUrl).apply(RequestOptions.circleCropTransform()).into(holder.awayLogo);
    }


    @Override
    public int getItemCount() {
        // Counts the caller's list, which the constructor keeps by reference.
        return items.size();
    }




}
