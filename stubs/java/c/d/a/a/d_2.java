// Stand-in for GlideToVectorYou: loads an image Uri into an ImageView through the Glide stand-in.
package c.d.a.a;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class d_2 {
    private Context context;

    /** init. */
    public static d_2 a() {
        return new d_2();
    }

    /** with(context). */
    public d_2 c(Context context) {
        this.context = context;
        return this;
    }

    /** load(uri, view). */
    public void b(Uri uri, ImageView view) {
        c.b.a.c_2.d(context).p(uri).D(view);
    }
}
