// Stand-in for Play Core AppUpdateManagerFactory.
package c.e.a.b;

import android.content.Context;

import c.e.a.c.a.a.b_2;

public final class a_2 {
    public static b_2 e(Context context) {
        return new b_2();
    }
}
