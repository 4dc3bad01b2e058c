package app.tips.ui;

import android.view.View;

import com.ralrivio.man.anasayfa;

/**
 * Cancel handler: sets pendingIndex to -1 before closing the dialog.
 */
public class ResetDialogListener implements View.OnClickListener {
    public final anasayfa activity;

    public ResetDialogListener(anasayfa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingIndex = - 1;
        activity.dialog.dismiss();
    }
}
