// Stand-in for material TabItem: a layout-only view whose android:text and android:icon become a tab of the enclosing TabLayout.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TabItem extends View {
    final CharSequence text;
    final Drawable icon;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute ids must be in ascending order: icon (0x01010002) before text (0x0101014f).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.icon, android.R.attr.text});
        // android:layout, a custom tab view, is not read, unlike the material TabItem.
        icon = a.getDrawable(0);
        text = a.getText(1);
        a.recycle();
    }
}
