// Stand-in for material TabLayout: a row of clickable tab views (icon and text) in a LinearLayout strip, optionally tied to a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final LinearLayout strip;
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        strip = new LinearLayout(context);
        strip.setOrientation(HORIZONTAL);
        super.addView(strip, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** TabItem children from the layout become tabs instead of child views. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TabItem) {
            TabItem item = (TabItem) child;
            Tab tab = addTab();
            if (item.icon != null) {
                tab.setIcon(item.icon);
            }
            if (item.text != null) {
                tab.setText(item.text);
            }
            return;
        }
        super.addView(child, index, params);
    }

    /** The tab at the index, or null. */
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListeners.add(listener);
    }

    /** Makes one tab per page of the pager's adapter and keeps the selected tab and page in step. */
    public void setupWithViewPager(ViewPager pager) {
        strip.removeAllViews();
        tabs.clear();
        selected = null;
        // Tabs get no titles from the adapter's page titles, and later adapter changes are not
        // followed, unlike the material TabLayout.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab();
        }
        if (pager.getCurrentItem() < count) {
            select(tabs.get(pager.getCurrentItem()));
        }
        // Each call adds one more listener pair and keeps the earlier ones, and a null pager
        // throws; the material TabLayout removes the previous pair and takes null as unlinking.
        selectedListeners.add(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
        pager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
    }

    private Tab addTab() {
        Tab tab = new Tab(this, tabs.size());
        tabs.add(tab);
        strip.addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selected == null) {
            select(tab);
        }
        return tab;
    }

    /** Selects the tab and tells the listeners (reselected when it already was selected). */
    private void select(Tab tab) {
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(selectedListeners);
        if (tab == selected) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selected;
        selected = tab;
        if (old != null) {
            old.mark(false);
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(old);
            }
        }
        tab.mark(true);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
    }

    /** A tab: its view in the strip and its position. */
    public static class Tab {
        private final int position;
        final LinearLayout view;
        private final ImageView icon;
        private final TextView text;

        Tab(TabLayout parent, int position) {
            this.position = position;
            Context context = parent.getContext();
            view = new LinearLayout(context);
            view.setOrientation(VERTICAL);
            view.setGravity(Gravity.CENTER);
            view.setClickable(true);
            view.setOnClickListener(v -> parent.select(this));
            icon = new ImageView(context);
            icon.setVisibility(GONE);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            view.addView(icon);
            view.addView(text);
        }

        public int getPosition() {
            return position;
        }

        public Tab setText(CharSequence value) {
            text.setText(value);
            return this;
        }

        public Tab setIcon(Drawable drawable) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(drawable == null ? GONE : VISIBLE);
            return this;
        }

        /**
         * There is no selection indicator: a selected tab only gets bold text and full opacity.
         */
        void mark(boolean on) {
            view.setSelected(on);
            text.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            icon.setAlpha(on ? 1f : 0.6f);
            text.setAlpha(on ? 1f : 0.6f);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Page change listener that selects the tab of the selected page. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tab != tabLayout.selected) {
                tabLayout.select(tab);
            }
        }
    }
}
