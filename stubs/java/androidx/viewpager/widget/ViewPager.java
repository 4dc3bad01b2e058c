// Stand-in for androidx ViewPager: a FrameLayout that shows one fragment page at a time, keeping the others alive.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private View[] pages;
    private int current;
    private int offscreenLimit = 1;
    // Pages are created only once the pager is attached or measured, as the real one does.
    private boolean ready;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        this.pages = adapter == null ? null : new View[adapter.getCount()];
        this.current = 0;
        populate();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(limit, 1);
        populate();
    }

    public void setCurrentItem(int item) {
        if (pages != null) {
            item = Math.max(0, Math.min(item, pages.length - 1));
        }
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ready = true;
        populate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ready = true;
        populate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Creates the missing pages within the offscreen limit and shows only the current one. */
    private void populate() {
        if (!ready || pages == null) {
            return;
        }
        int from = Math.max(0, current - offscreenLimit);
        int to = Math.min(pages.length - 1, current + offscreenLimit);
        for (int i = from; i <= to; i++) {
            if (pages[i] == null) {
                pages[i] = adapter.instantiateItem(this, i);
                addView(pages[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        // Pages outside the offscreen limit are never destroyed in this stub, unlike ViewPager,
        // which calls destroyItem on them. Every page it creates stays stacked in this
        // FrameLayout, and only visibility tells them apart, whereas ViewPager lays its pages side
        // by side and scrolls between them.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].setVisibility(i == current ? VISIBLE : INVISIBLE);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
