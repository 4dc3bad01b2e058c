// Stand-in for Glide's RequestOptions: the circle-crop options object.
package com.bumptech.glide.request;

public class RequestOptions {
    /** circleCropTransform. */
    public static RequestOptions x() {
        return new RequestOptions();
    }
}
