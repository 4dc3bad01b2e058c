// Stand-in for Glide: the entry point that hands out request managers.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        // Ignores the context and makes a new manager each time; Glide ties a manager to the
        // context's lifecycle.
        return new RequestManager();
    }
}
