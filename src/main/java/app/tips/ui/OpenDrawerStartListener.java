/*
 * Stateless click handler used through its single instance; like OpenDrawerListener, it opens
 * anasayfa.drawerLayout from the start edge.
 */
package app.tips.ui;

import android.view.Gravity;
import android.view.View;

import com.ralrivio.man.anasayfa;

public final class OpenDrawerStartListener implements View.OnClickListener {
    public static final OpenDrawerStartListener instance = new OpenDrawerStartListener();

    @Override
    public final void onClick(View v) {
        anasayfa.drawerLayout.openDrawer(Gravity.START);
    }
}
