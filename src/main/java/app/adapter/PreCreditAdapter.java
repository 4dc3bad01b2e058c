/*
 * Lists PriceItem entries in rows inflated from prekredi_main; each row shows a label built from
 * the name, the key and the localized month word, with the item's value beside it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.man.R;

import java.util.List;

import app.tips.model.PriceItem;

public class PreCreditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<PriceItem> items;
    public class PreCreditHolder extends RecyclerView.ViewHolder {

        public TextView preName, creditName;


        public PreCreditHolder(View view) {
            super(view);
            preName = view.findViewById(R.id.prename);
            creditName = view.findViewById(R.id.prenamecr);
        }
    }

    public PreCreditAdapter(Context c, List<PriceItem> list) {
        this.context = c;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup personNames, int i) {

        View v = LayoutInflater.from(context).inflate(R.layout.prekredi_main, personNames, false);

        return new PreCreditHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PreCreditHolder holder = (PreCreditHolder) viewHolder;

        PriceItem currentItem = items.get(i);

        // Builds "name - key month"; e.g. name Gold, key 3 and a month string of Month give "Gold
        // - 3 Month". A null name or key prints as null.
        holder.preName.setText(currentItem.name + " - " + currentItem.key + " " + context.getResources().getString(R.string.month));
        holder.creditName.setText(currentItem.value);
    }


    @Override
    public int getItemCount() {
        // Counts the caller's list, held by reference.
        return items.size();
    }
}
