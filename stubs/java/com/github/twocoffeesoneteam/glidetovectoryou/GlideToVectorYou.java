// Stand-in for GlideToVectorYou: loads an image Uri into an ImageView through the Glide stand-in.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideToVectorYou {
    private Context context;

    public static GlideToVectorYou init() {
        return new GlideToVectorYou();
    }

    public GlideToVectorYou with(Context context) {
        this.context = context;
        return this;
    }

    public void load(Uri uri, ImageView view) {
        // SVG is not decoded here: BitmapFactory gives null and the view keeps its image, unlike
        // GlideToVectorYou, which renders SVG.
        Glide.with(context).load(uri).into(view);
    }
}
