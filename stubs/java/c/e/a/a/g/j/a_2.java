// Stand-in for Play services' internal billing logger: logs a warning.
package c.e.a.a.g.j;

import android.util.Log;

public final class a_2 {
    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
