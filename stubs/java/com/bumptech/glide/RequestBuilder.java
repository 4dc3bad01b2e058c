// Stand-in for Glide's RequestBuilder: puts a drawable resource at once, or downloads and decodes a URL in the background, into an ImageView.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The last request per view (main thread only), so a recycled view keeps only its newest image. */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    /** A URL string or an Integer drawable resource; null loads nothing. */
    private final Object source;

    RequestBuilder(Object source) {
        this.source = source;
    }

    /** The options (circle crop) are accepted but not drawn. */
    public RequestBuilder apply(RequestOptions options) {
        return this;
    }

    /** On any failure the view keeps what it showed. */
    public void into(ImageView view) {
        // Nothing is cached or resized here: every call downloads again and shows the full decoded
        // bitmap, whereas Glide caches images and downsamples them to the view.
        LATEST.put(view, this);
        if (source == null) {
            return;
        }
        if (source instanceof Integer) {
            view.setImageResource((Integer) source);
            return;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = download((String) source);
            if (bitmap != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (LATEST.get(view) == this) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
