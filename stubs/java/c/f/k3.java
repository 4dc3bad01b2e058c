// Stand-in for OneSignal: records its log levels, init context and app id; sends nothing.
package c.f;

import android.content.Context;

public final class k3 {
    /** Log level. */
    public static int g_3;
    /** Visual log level. */
    public static int f;
    public static Context appContext;
    public static String appId;

    /** Init. */
    public static void z(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Sets the app id. */
    public static void O(String id) {
        appId = id;
    }
}
