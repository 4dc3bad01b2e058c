// Stand-in for material Snackbar: a dark message bar added at the bottom of the window content for a while; callable from any thread.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** The snackbar on screen; a new one replaces it. Touched on the main thread only. */
    private static Snackbar shown;

    /** The snackbar's own view; child 0 is its SnackbarContentLayout. Null when made for a null view. */
    private final FrameLayout f;
    private final SnackbarContentLayout content;
    private final View anchor;
    private final int duration;

    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        // A null view gives a snackbar whose calls do nothing, whereas the material make throws
        // when it finds no parent.
        if (anchor == null) {
            f = null;
            content = null;
            return;
        }
        f = new FrameLayout(anchor.getContext());
        f.setBackgroundColor(0xFF323232);
        f.setElevation(6 * anchor.getResources().getDisplayMetrics().density);
        content = new SnackbarContentLayout(anchor.getContext());
        content.message.setText(text);
        f.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public View getView() {
        return f;
    }

    /** A click runs the listener and dismisses the snackbar. */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        if (f != null) {
            content.action.setText(text);
            content.action.setVisibility(View.VISIBLE);
            content.action.setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
        return this;
    }

    public void show() {
        if (f == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            ViewGroup parent = container(anchor);
            if (parent == null) {
                return;
            }
            if (shown != null) {
                shown.dismiss();
            }
            shown = this;
            parent.addView(f, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (duration != LENGTH_INDEFINITE) {
                // Any duration other than indefinite or long, including a custom number of
                // milliseconds, lasts 1.5 seconds; the material snackbar honours custom durations.
                main.postDelayed(this::dismiss, duration == LENGTH_LONG ? 2750 : 1500);
            }
        });
    }

    private void dismiss() {
        ViewParent parent = f.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(f);
        }
        if (shown == this) {
            shown = null;
        }
    }

    /** The window's content frame above the view, else the topmost view group reached. */
    private static ViewGroup container(View view) {
        ViewGroup top = null;
        // No CoordinatorLayout is sought, and there is no slide animation and no swipe-to-dismiss.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof ViewGroup) {
                top = (ViewGroup) v;
                if (v.getId() == android.R.id.content) {
                    break;
                }
            }
        }
        return top;
    }
}
