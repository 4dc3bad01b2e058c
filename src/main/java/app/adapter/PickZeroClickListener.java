/*
 * Sends a "0" vote for a free-tip row through anasayfa.voteTip, only while the row's result text
 * still reads the localised wait label. It matches PickOneClickListener except for the vote value.
 */
package app.adapter;

import android.view.View;

import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

public class PickZeroClickListener implements View.OnClickListener {

    public final FreeMatchAdapter adapter;
    public final FreeMatchAdapter.FreeMatchHolder holder;
    public final int position;

    public PickZeroClickListener(FreeMatchAdapter adapter, FreeMatchAdapter.FreeMatchHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        CharSequence text = this.holder.result.getText();
        if (text.equals(this.adapter.context.getResources().getString(R.string.wait))){
            anasayfa.voteTip(this.adapter.items.get(this.position).id,"0");
        }
    }
}
