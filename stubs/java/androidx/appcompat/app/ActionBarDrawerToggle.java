// Stand-in for androidx ActionBarDrawerToggle: the toolbar's navigation button shows the drawer arrow and opens or closes the start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** Sets the toolbar's navigation icon and its description. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** isNavigationVisible: a toolbar always shows its navigation button. */
        public boolean d() {
            return true;
        }

        /** setActionBarUpIndicator. */
        public void b(Drawable icon, int contentDescRes) {
            toolbar.setNavigationIcon(icon);
            setActionBarDescription(contentDescRes);
        }

        public void setActionBarDescription(int contentDescRes) {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }

    public final Delegate a;
    protected final Delegate mActivityImpl;
    public final DrawerLayout b;
    public final DrawerArrowDrawable c;
    public final boolean e;
    protected final boolean mDrawerIndicatorEnabled;
    public final int f;
    protected final int mOpenDrawerContentDescRes;
    public final int g;
    protected final int mCloseDrawerContentDescRes;
    /** Set once the "navigation icon not visible" warning was logged. */
    public boolean h;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        a = mActivityImpl = new Delegate(toolbar);
        b = drawerLayout;
        c = new DrawerArrowDrawable(toolbar.getContext());
        e = mDrawerIndicatorEnabled = true;
        f = mOpenDrawerContentDescRes = openDrawerContentDescRes;
        g = mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            View drawer = b.d(Gravity.START);
            if (drawer != null && b.m(drawer)) {
                b.c(true);
            } else {
                b.q(Gravity.START);
            }
        });
    }

    public void setPosition(float position) {
        c.setProgress(position);
    }

    /** setPosition. */
    public void e(float position) {
        setPosition(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
