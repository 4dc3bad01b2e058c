/*
 * Shared click handler: its single INSTANCE opens the activity's static drawerLayout from the
 * start edge for any bound view.
 */
package app.tips.ui;

import android.view.Gravity;
import android.view.View;

import com.ralrivio.man.anasayfa;

public final class DrawerOpenListener2 implements View.OnClickListener {
    public static final DrawerOpenListener2 INSTANCE = new DrawerOpenListener2();

    @Override
    public final void onClick(View view) {
        anasayfa.drawerLayout.openDrawer(Gravity.START);
    }
}
