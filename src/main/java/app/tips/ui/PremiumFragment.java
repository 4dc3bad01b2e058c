/*
 * Builds the premium screen. It inflates the premium layout and puts a TabPagerAdapter of child
 * fragments into its ViewPager. It then links the pager and the TabLayout both ways, so tapping a
 * tab moves to that page and swiping to a page selects its tab.
 */
package app.tips.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrivio.man.R;

public class PremiumFragment extends Fragment {

    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("tipsdev-fragment", "premium");
        View v = inflater.inflate(R.layout.premium, container, false);
        ViewPager viewPager = v.findViewById(R.id.preview);
        tabLayout = v.findViewById(R.id.pretabs);

        // The child fragment manager keeps the pages nested under this fragment. The count passed
        // is the number of tabs already in the inflated layout.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 10 keeps up to ten pages on each side of the current one alive, so switching
        // between nearby tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(10);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        return v;
    }
}
