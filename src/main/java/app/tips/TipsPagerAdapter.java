/*
 * Supplies the two pages of a tip pager: position 0 is BTipsFragment and position 1 is
 * TTipsFragment. getCount keeps the pager within those two positions. Any other position returns
 * null.
 */
package app.tips;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TipsPagerAdapter extends FragmentPagerAdapter {
    public TipsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0: {
                return new BTipsFragment();
            }
            case 1: {
                return new TTipsFragment();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
