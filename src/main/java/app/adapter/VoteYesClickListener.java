/*
 * Sends a vote of "1" for a VIP row's item through anasayfa.voteTip, but only while that row's
 * result text equals the current locale's wait string; VipMatchAdapter attaches a new instance to
 * the first button on each bind.
 */
package app.adapter;

import android.view.View;

import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

public class VoteYesClickListener implements View.OnClickListener {
    public final VipMatchAdapter adapter;
    public final VipMatchAdapter.VipMatchHolder holder;
    public final int position;

    public VoteYesClickListener(VipMatchAdapter adapter, VipMatchAdapter.VipMatchHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.result.getText().equals(adapter.context.getResources().getString(R.string.wait))) {
           String CaP = "1";
            anasayfa.voteTip(adapter.items.get(position).id, CaP);
        }
    }
}
