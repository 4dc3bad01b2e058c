/*
 * Stateless click handler, shared through its single instance, that opens the static drawerLayout
 * from the start edge.
 */
package app.tips.ui;

import android.view.Gravity;
import android.view.View;

import com.ralrivio.man.anasayfa;

public final class OpenDrawerListener implements View.OnClickListener {
    public static final OpenDrawerListener instance = new OpenDrawerListener();

    @Override
    public final void onClick(View v) {
        anasayfa.drawerLayout.openDrawer(Gravity.START);
    }
}
