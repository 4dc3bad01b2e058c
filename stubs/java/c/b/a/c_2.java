// Stand-in for Glide (obfuscated name): with(context) hands out com.bumptech.glide's request manager.
package c.b.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 {
    /** with(context). */
    public static RequestManager d(Context context) {
        return Glide.b(context).s.c(context);
    }
}
