package app.tips.ui;

import android.view.View;

import com.ralrivio.man.anasayfa;

/**
 * Cancel handler: sets purchaseLimit to -1 before closing the dialog.
 */
public class ResetDialogListener implements View.OnClickListener {
    public final anasayfa activity;

    public ResetDialogListener(anasayfa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.purchaseLimit = - 1;
        activity.dialog.dismiss();
    }
}
