/*
 * Shows a list of Tip records as RecyclerView rows built from the others_main layout.
 * onCreateViewHolder inflates a row and caches its views in an OthersViewHolder. onBindViewHolder
 * copies the tip's teams, league, date, odds and sport into those views, turns the percent into a
 * rounded label, and dims the two tick icons to mark the guessed side. The adapter keeps the
 * caller's list itself, so the caller must notify it after changing that list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrivio.man.R;

import app.tips.model.Tip;

import java.util.List;

public class OthersAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * This list is read directly on every bind and by getItemCount, so the rows follow its current
     * contents and size.
     */
    public List<Tip> items;

    public OthersAdapter(Context context, List<Tip> items){
        this.context = context;
        this.items = items;
    }

    public class OthersViewHolder extends RecyclerView.ViewHolder{
        public TextView homeTeam,awayTeam,odds,league,date,sport,pick;
        public ImageView homeIcon,awayIcon;
        public OthersViewHolder(View itemView) {
            super(itemView);

            homeTeam = itemView.findViewById(R.id.takim1);
            awayTeam = itemView.findViewById(R.id.takim2);
            odds = itemView.findViewById(R.id.oran);
            league = itemView.findViewById(R.id.liga);
            date = itemView.findViewById(R.id.tarih);
            sport = itemView.findViewById(R.id.spra);
            pick = itemView.findViewById(R.id.oy);

            homeIcon = itemView.findViewById(R.id.homet);
            awayIcon = itemView.findViewById(R.id.awayt);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the root's layout parameters are resolved.
        View view = layoutInflater.inflate(R.layout.others_main, parent, false);


        return new OthersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns no other holder type.
        OthersViewHolder othersViewHolder = (OthersViewHolder) holder;

        Tip tip = items.get(position);

        othersViewHolder.homeTeam.setText(tip.home);
        othersViewHolder.awayTeam.setText(tip.away);
        othersViewHolder.league.setText(tip.league);
        othersViewHolder.date.setText(tip.date);
        othersViewHolder.odds.setText(tip.rate);
        // The raw type code is shown first. "B" and "T" are then replaced with localised sport
        // names, and any other code stays on screen as it came.
        othersViewHolder.sport.setText(tip.type);
        if (tip.type.equals("B")){
            othersViewHolder.sport.setText(context.getResources().getString(R.string.basketball));
        }else if (tip.type.equals("T")){
            othersViewHolder.sport.setText(context.getResources().getString(R.string.tennis));
        }
        // The percentage must parse as a float, or binding throws. It is rounded to a whole percent, so
        // "62.7" shows "% 63".
        float oy = Float.parseFloat(tip.percent);
        othersViewHolder.pick.setText("% " + String.format("%.0f",oy));

        Glide.with(context).load(R.drawable.tick_circle).apply(RequestOptions.circleCropTransform()).into(othersViewHolder.homeIcon);
        Glide.with(context).load(R.drawable.tick_circle).apply(RequestOptions.circleCropTransform()).into(othersViewHolder.awayIcon);
        // the picked side is shown brighter
        if (tip.guess.equals("1")){
            // Each branch sets both alphas, so a recycled row never keeps the previous tip's
            // dimming.
            othersViewHolder.awayIcon.setAlpha(0.1f);
            othersViewHolder.homeIcon.setAlpha(0.4f);
        }else{
            // Every guess other than "1" lands here and brightens the away icon.
            othersViewHolder.awayIcon.setAlpha(0.4f);
            othersViewHolder.homeIcon.setAlpha(0.1f);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
