// Stand-in for material SnackbarContentLayout: the snackbar's message text and its action button in one row.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    final TextView message;
    final Button action;

    /**
     * Builds the message and button in code with fixed padding, sizes and colours, unlike the
     * material class, whose views come from its inflated layout and theme.
     */
    SnackbarContentLayout(Context context) {
        super(context);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad * 3 / 4, pad / 2, pad * 3 / 4);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = new Button(context);
        action.setBackgroundColor(Color.TRANSPARENT);
        action.setTextColor(0xFF80CBC4);
        action.setVisibility(GONE);
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Button getActionView() {
        return action;
    }
}
