/*
 * Dialog button handler that only closes the dialog that was clicked; the splash argument is
 * ignored.
 */
package app.tips.ui;

import android.content.DialogInterface;

import com.ralrivio.man.splash;

public class SplashDismissListener implements DialogInterface.OnClickListener {

    public SplashDismissListener(splash splashScreen){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
