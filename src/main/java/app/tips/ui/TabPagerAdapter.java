/*
 * Pager adapter with a page count supplied by the caller; positions 0 to 3 each create a new Vip,
 * Silver, Gold or Platinum fragment.
 */
package app.tips.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public int pageCount;

    public TabPagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        this.pageCount = i;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        if(i == 0) {
            return new VipFragment();
        }
        if(i == 1) {
            return new SilverFragment();
        }
        if(i == 2) {
            return new GoldFragment();
        }
        // Any other position gets null, so pageCount must be at most 4 for every page to have a
        // fragment.
        if(i != 3) {
            return null;
        }
        return new PlatinumFragment();
    }
}
