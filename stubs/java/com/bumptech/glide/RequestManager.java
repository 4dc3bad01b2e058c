// Stand-in for Glide's RequestManager: starts a request for a Uri, a URL or a drawable resource.
package com.bumptech.glide;

import android.net.Uri;

public class RequestManager {
    /** load(Uri). */
    public RequestBuilder p(Uri uri) {
        return new RequestBuilder(uri == null ? null : uri.toString());
    }

    /** load(String). */
    public RequestBuilder r(String url) {
        return new RequestBuilder(url);
    }

    /** load(Integer): a drawable resource. */
    public RequestBuilder q(int drawableRes) {
        return new RequestBuilder(drawableRes);
    }
}
