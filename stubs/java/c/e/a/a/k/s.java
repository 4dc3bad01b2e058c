// Stand-in for Play services OnCompleteListener entry: calls the listener through its executor.
package c.e.a.a.k;

import java.util.concurrent.Executor;

// T is the task's result type (the app builds it with new s<>(...)).
public final class s<T> {
    private final Executor executor;
    private final d_2 listener;

    public s(Executor executor, d_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void complete(h task) {
        executor.execute(() -> listener.a(task));
    }
}
