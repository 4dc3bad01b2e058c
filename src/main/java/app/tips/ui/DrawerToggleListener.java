/*
 * Single shared listener with no state that opens the main screen's navigation drawer from the
 * start edge when clicked.
 */
package app.tips.ui;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrivio.man.anasayfa;

public final class DrawerToggleListener implements View.OnClickListener {
    public static final DrawerToggleListener INSTANCE;

    static {
        INSTANCE = new DrawerToggleListener();
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // The layout is read statically from anasayfa at click time, so it must already be
        // assigned when the click arrives.
        DrawerLayout drawerLayout = anasayfa.drawerLayout;
        drawerLayout.openDrawer(Gravity.START);
    }
}
