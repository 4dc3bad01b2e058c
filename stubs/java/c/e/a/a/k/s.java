// Stand-in for Play services OnCompleteListener entry: calls the listener through its executor.
package c.e.a.a.k;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

// T is the task's result type (the app builds it with new s<>(...)).
public final class s<T> {
    private final Executor executor;
    private final OnCompleteListener listener;

    public s(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void complete(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
