/*
 * Sends a "0" vote for a paid-tip row through anasayfa.voteTip. The click counts only while the
 * row's result text still equals the localised wait label and that tip's paid flag is exactly "1".
 */
package app.adapter;

import android.view.View;

import com.ralrivio.man.R;
import com.ralrivio.man.anasayfa;

public final class OppositeTipClickListener implements View.OnClickListener {

    public final PaidMatchAdapter adapter;
    public final PaidMatchAdapter.PaidMatchHolder holder;
    public final int position;

    public OppositeTipClickListener(PaidMatchAdapter adapter, PaidMatchAdapter.PaidMatchHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public final void onClick(View view) {
        CharSequence text = this.holder.result.getText();
        // Both checks run at click time. A row showing the win or lose label, or a tip with any
        // paid value other than "1", ignores the click.
        if (text.equals(this.adapter.context.getResources().getString(R.string.wait))
                && this.adapter.items.get(this.position).paid.equals("1")) {
            anasayfa.voteTip(this.adapter.items.get(this.position).id, "0");
        }
    }
}
