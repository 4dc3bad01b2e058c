// Stand-in for Play services TaskExecutors: the main-thread executor.
package c.e.a.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j {
    /** Posts to the main thread, so the caller's current main-thread work finishes first. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
