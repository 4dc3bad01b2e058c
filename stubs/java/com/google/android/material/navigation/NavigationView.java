// Stand-in for material NavigationView: the header layout and a menu (XML attributes headerLayout and menu) shown as a scrolling list of rows.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final LinearLayout headers;
    private final LinearLayout rows;
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int headerRes = 0;
        int menuRes = 0;
        // Attributes are matched by local name with no namespace check, and the set must not be
        // null, so building this view from code with null attrs throws, unlike the material view.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("headerLayout".equals(attrs.getAttributeName(i))) {
                headerRes = attrs.getAttributeResourceValue(i, 0);
            } else if ("menu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        headers = new LinearLayout(context);
        headers.setOrientation(LinearLayout.VERTICAL);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(headers);
        column.addView(rows);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (headerRes != 0) {
            LayoutInflater.from(context).inflate(headerRes, headers, true);
        }
        // PopupMenu is only used for the framework's own Menu implementation.
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        render();
    }

    public View getHeaderView(int index) {
        return headers.getChildAt(index);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCheckedItem(int id) {
        MenuItem checked = menu.findItem(id);
        if (checked != null) {
            checked.setChecked(true);
        }
        uncheckOthers(menu, checked);
        render();
    }

    /** Menu edits (titles, removed items) show the next time the drawer is shown. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && rows != null) {
            render();
        }
    }

    private void uncheckOthers(Menu m, MenuItem keep) {
        for (int i = 0; i < m.size(); i++) {
            MenuItem item = m.getItem(i);
            if (item != keep && item.isChecked()) {
                item.setChecked(false);
            }
        }
    }

    private void render() {
        rows.removeAllViews();
        addRows(menu);
    }

    /**
     * Only the top level of the menu is listed: a submenu's items, group dividers and the enabled
     * state are not shown, and a row for an item with a submenu only calls the listener.
     */
    private void addRows(Menu m) {
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < m.size(); i++) {
            MenuItem item = m.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
            row.setGravity(Gravity.CENTER_VERTICAL);
            rows.addView(row);
            row.setTextColor(0xDE000000);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad * 2);
            if (item.isChecked()) {
                row.setTypeface(null, Typeface.BOLD);
                row.setBackgroundColor(0x1F000000);
            }
            // The listener's return value is ignored and the item is not checked; the material
            // view checks a checkable item when the listener returns true.
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            });
        }
    }
}
