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
    /** Tab selection listeners. */
    public final ArrayList<d_2> S = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final LinearLayout strip;
    private g selected;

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
            g tab = addTab();
            if (item.icon != null) {
                tab.a(item.icon);
            }
            if (item.text != null) {
                tab.b(item.text);
            }
            return;
        }
        super.addView(child, index, params);
    }

    /** The tab at the index, or null. */
    public g g(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void addOnTabSelectedListener(d_2 listener) {
        S.add(listener);
    }

    /** Makes one tab per page of the pager's adapter and keeps the selected tab and page in step. */
    public void setupWithViewPager(ViewPager pager) {
        strip.removeAllViews();
        tabs.clear();
        selected = null;
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab();
        }
        if (pager.getCurrentItem() < count) {
            select(tabs.get(pager.getCurrentItem()));
        }
        S.add(new d_2() {
            @Override
            public void b(g tab) {
                pager.setCurrentItem(tab.d);
            }

            @Override
            public void a(g tab) {
            }

            @Override
            public void c(g tab) {
            }
        });
        pager.b(new h(this));
    }

    private g addTab() {
        Tab tab = new Tab(this, tabs.size());
        tabs.add(tab);
        strip.addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selected == null) {
            select(tab);
        }
        return tab;
    }

    /** Selects the tab and tells the listeners (reselected when it already was selected). */
    private void select(g tab) {
        ArrayList<d_2> listeners = new ArrayList<>(S);
        if (tab == selected) {
            for (d_2 listener : listeners) {
                listener.c(tab);
            }
            return;
        }
        g old = selected;
        selected = tab;
        if (old != null) {
            old.mark(false);
            for (d_2 listener : listeners) {
                listener.a(old);
            }
        }
        tab.mark(true);
        for (d_2 listener : listeners) {
            listener.b(tab);
        }
    }

    /** A tab: its view in the strip and its position. */
    public static class g {
        /** The tab's position. */
        public int d;
        final LinearLayout view;
        private final ImageView icon;
        private final TextView text;

        g(TabLayout parent, int position) {
            d = position;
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

        /** Sets the text (setText). */
        public g b(CharSequence value) {
            text.setText(value);
            return this;
        }

        /** Sets the icon (setIcon). */
        public g a(Drawable drawable) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(drawable == null ? GONE : VISIBLE);
            return this;
        }

        void mark(boolean on) {
            view.setSelected(on);
            text.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            icon.setAlpha(on ? 1f : 0.6f);
            text.setAlpha(on ? 1f : 0.6f);
        }
    }

    public static class Tab extends g {
        Tab(TabLayout parent, int position) {
            super(parent, position);
        }

        public int getPosition() {
            return d;
        }
    }

    /** Tab selection listener (BaseOnTabSelectedListener): b selected, a unselected, c reselected. */
    public interface d_2 {
        void b(g tab);

        void a(g tab);

        void c(g tab);
    }

    public interface OnTabSelectedListener extends d_2 {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);

        @Override
        default void b(g tab) {
            onTabSelected((Tab) tab);
        }

        @Override
        default void a(g tab) {
            onTabUnselected((Tab) tab);
        }

        @Override
        default void c(g tab) {
            onTabReselected((Tab) tab);
        }
    }

    /** Page change listener that selects the tab of the selected page (TabLayoutOnPageChangeListener). */
    public static class h implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public h(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            g tab = tabLayout.g(position);
            if (tab != null && tab != tabLayout.selected) {
                tabLayout.select(tab);
            }
        }
    }

    public static class TabLayoutOnPageChangeListener extends h {
        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }
    }
}
