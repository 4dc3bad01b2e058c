/*
 * Sends a "1" vote for a free-tip row through anasayfa.voteTip, but only while the row's result
 * text equals the localised wait label. Unlike the paid listeners, it does not check a paid flag.
 */
package app.adapter;

import android.view.View;

import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

public class PickOneClickListener implements View.OnClickListener {

    public final FreeMatchAdapter adapter;
    public final FreeMatchAdapter.FreeMatchHolder holder;
    public final int position;

    public PickOneClickListener(FreeMatchAdapter adapter, FreeMatchAdapter.FreeMatchHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        CharSequence text = this.holder.result.getText();
        if (text.equals(this.adapter.context.getResources().getString(R.string.wait))){
            anasayfa.voteTip(this.adapter.items.get(this.position).id,"1");
        }
    }
}
