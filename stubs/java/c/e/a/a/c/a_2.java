// Stand-in for Play services Preconditions/Tasks/ApiExceptionUtil helpers.
package c.e.a.a.c;

import c.e.a.a.d.m.b_2;
import c.e.a.a.k.e0;

import com.google.android.gms.common.api.Status;

public final class a_2 {
    /** Checks that s is not empty. */
    public static String i(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    /** Checks an argument. */
    public static void e(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** A task completed successfully with result. */
    public static e0 A(Object result) {
        e0 task = new e0();
        task.setResult(result);
        return task;
    }

    /** A task failed with e. */
    public static e0 z(Exception e) {
        e0 task = new e0();
        task.setException(e);
        return task;
    }

    /** The exception for a failed status. */
    public static b_2 B(Status status) {
        return new b_2(status);
    }
}
