// Stand-in for Glide's RequestOptions: the circle-crop options object.
package com.bumptech.glide.request;

public class RequestOptions {
    public static RequestOptions circleCropTransform() {
        return new RequestOptions();
    }
}
