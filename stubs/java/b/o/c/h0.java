// Stand-in for androidx FragmentPagerAdapter (obfuscated name b.o.c.h0): gives a ViewPager one fragment per page.
package b.o.c;

import android.view.View;
import android.view.ViewGroup;

public class h0 {
    private final c0 manager;

    public h0(c0 manager) {
        this.manager = manager;
    }

    /** The fragment for a page; subclasses override this or getItem. */
    public m e(int position) {
        return getItem(position);
    }

    public m getItem(int position) {
        return e(position);
    }

    /** The number of pages; subclasses override this or getCount. */
    public int c() {
        return getCount();
    }

    public int getCount() {
        return c();
    }

    /** Creates the fragment of a page and returns its view, built for the given container. */
    public View instantiateItem(ViewGroup container, int position) {
        return manager.createView(e(position), container);
    }
}
