// Stand-in for androidx FragmentPagerAdapter: gives a ViewPager one fragment per page.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Creates the fragment of a page and returns its view, built for the given container. */
    public View instantiateItem(ViewGroup container, int position) {
        // This calls getItem every time and returns a view; androidx reuses a fragment it finds by
        // tag and returns that fragment.
        return manager.createView(getItem(position), container);
    }
}
