/*
 * Drawer toggle that, on open and on close, snaps the indicator to its end position (1 open, 0
 * closed). When the indicator is enabled, it also sets the action bar description to the opposite
 * action. The owner argument is accepted but never stored.
 */
package app.tips.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrivio.man.anasayfa;

public class DrawerToggle extends ActionBarDrawerToggle {
    public DrawerToggle(anasayfa owner, Activity activity, DrawerLayout layout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, layout, toolbar, openRes, closeRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
        }
    }
}
