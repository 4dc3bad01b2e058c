// Stand-in for Glide's RequestOptions (obfuscated name): the same class as com.bumptech.glide.request.RequestOptions.
package c.b.a.r;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
}
