/*
 * Click handler that dismisses the dialog held in the activity's dialog field and leaves
 * purchaseLimit as it is.
 */
package app.tips.ui;

import android.view.View;

import com.ralrivio.man.anasayfa;

public final class DismissDialogListener implements View.OnClickListener {
    public final anasayfa activity;

    public DismissDialogListener(anasayfa activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
