// Stand-in for Glide's RequestManager: starts a request for a Uri, a URL or a drawable resource.
package com.bumptech.glide;

import android.net.Uri;

public class RequestManager {
    public RequestBuilder load(Uri uri) {
        // The Uri goes through java.net.URL, so only URL schemes such as http and https load; a
        // content Uri shows nothing, unlike Glide.
        return new RequestBuilder(uri == null ? null : uri.toString());
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }

    /** A drawable resource. */
    public RequestBuilder load(Integer drawableRes) {
        return new RequestBuilder(drawableRes);
    }
}
