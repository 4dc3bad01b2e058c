/*
 * Sends a "1" vote for a paid-tip row through anasayfa.voteTip. It is the counterpart of
 * OppositeTipClickListener, which sends "0" under the same two checks.
 */
package app.adapter;

import android.view.View;

import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

public final class TipClickListener implements View.OnClickListener {

    public final PaidMatchAdapter adapter;
    public final PaidMatchAdapter.PaidMatchHolder holder;
    public final int position;

    public TipClickListener(PaidMatchAdapter adapter, PaidMatchAdapter.PaidMatchHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public final void onClick(View view) {
        CharSequence text = this.holder.result.getText();
        // The holder's text is read at click time. Once the row is rebound to a settled result,
        // clicks stop voting without any new listener being set.
        if (text.equals(this.adapter.context.getResources().getString(R.string.wait))
                && this.adapter.items.get(this.position).paid.equals("1")) {
            anasayfa.voteTip(this.adapter.items.get(this.position).id, "1");
        }
    }
}
