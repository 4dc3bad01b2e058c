/*
 * Pager with four fixed pages, each created fresh on request: 0 TipsFragment, 1 PaidFragment, 2
 * PremiumFragment and 3 SuccessFragment. The context argument is ignored, and indexes outside 0 to
 * 3 yield null.
 */
package app.tips.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(Context context, FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return 4; // Sayfa sayısı
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new TipsFragment();
            case 1:
                return new PaidFragment();
            case 2:
                return new PremiumFragment();
            case 3:
                return new SuccessFragment();
            default:
                return null;
        }
    }
}
