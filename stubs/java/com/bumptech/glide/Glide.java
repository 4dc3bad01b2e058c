// Stand-in for Glide: the entry point; its retriever s hands out request managers.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static final Glide INSTANCE = new Glide();

    public final RequestManagerRetriever s = new RequestManagerRetriever();

    /** get. */
    public static Glide b(Context context) {
        return INSTANCE;
    }
}
