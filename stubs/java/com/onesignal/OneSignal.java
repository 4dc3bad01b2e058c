// Stand-in for OneSignal: takes its log levels, init context and app id; sends nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static int logCatLevel;
    public static int visualLogLevel;

    /**
     * Empty here, whereas OneSignal starts its SDK from this call.
     */
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String id) {
    }
}
