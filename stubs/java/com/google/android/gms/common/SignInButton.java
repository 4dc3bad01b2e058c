// Stand-in for Play services SignInButton: a framework Button labelled "Sign in with Google".
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain framework button with no Google styling, and text set in the layout is kept.
        if (getText().length() == 0) {
            setText("Sign in with Google");
        }
    }
}
