/*
 * Stateless click listener, shared through one instance, that opens anasayfa's navigation drawer
 * from the start edge whichever view was clicked.
 */
package app.tips.ui;

import android.view.Gravity;
import android.view.View;

import com.ralrivio.man.anasayfa;

public final class DrawerOpenListener implements View.OnClickListener {
    public static final DrawerOpenListener INSTANCE = new DrawerOpenListener();
    @Override
    public final void onClick(View v) {
        anasayfa.drawerLayout.openDrawer(Gravity.START);
    }
}
