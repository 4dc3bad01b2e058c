// Stand-in for Play Core Task: an already successful task whose listeners run through an executor.
package c.e.a.c.a.h;

import java.util.concurrent.Executor;

public final class q<T> {
    private final T result;

    public q(T result) {
        this.result = result;
    }

    /** Failure listener: this task never fails, so it is never called. */
    public q<T> a(Executor executor, a_2 listener) {
        return this;
    }

    /** Success listener, called with the result through the executor. */
    public q<T> b(Executor executor, b_2 listener) {
        executor.execute(() -> listener.b(result));
        return this;
    }

    /** No-op (the app calls it on Back, which must not leave the splash). */
    public static void a() {
    }
}
