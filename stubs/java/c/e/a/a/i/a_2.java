// Stand-in for FirebaseApp init: remembers the application, and finds the running one.
package c.e.a.a.i;

import android.content.Context;

public final class a_2 {
    private static Context app;

    /** App init: remembers the application context. */
    public static void a(Context context) {
        app = context.getApplicationContext();
    }

    /** The running application (ActivityThread.currentApplication(), hidden, so by reflection), else the one given to a. */
    public static Context b() {
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null) {
                return (Context) current;
            }
        } catch (ReflectiveOperationException e) {
            // fall back to the remembered application
        }
        return app;
    }
}
