// Stand-in for Play services TaskImpl: a task completed by its producer, with a listener queue.
package c.e.a.a.k;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class e0 extends Task {
    public final Queue b = new Queue();
    private boolean complete;
    private Object result;
    private Exception failure;

    /**
     * A second completion overwrites the first and reruns any queued listeners, whereas Play
     * services tasks throw when completed twice.
     */
    public void setResult(Object value) {
        result = value;
        complete = true;
        q();
    }

    public void setException(Exception e) {
        failure = e;
        complete = true;
        q();
    }

    @Override
    public <X extends Throwable> Object getResult(Class<X> type) throws X {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            if (type.isInstance(failure)) {
                throw type.cast(failure);
            }
            throw new RuntimeException(failure);
        }
        return result;
    }

    @Override
    public boolean isSuccessful() {
        return complete && failure == null;
    }

    /** Runs the queued listeners once the task is complete; each runs once. */
    public void q() {
        if (!complete) {
            return;
        }
        List<s<?>> listeners = new ArrayList<>(b.listeners);
        b.listeners.clear();
        for (s<?> listener : listeners) {
            listener.complete(this);
        }
    }

    public static final class Queue {
        private final List<s<?>> listeners = new ArrayList<>();

        public void a(s<?> listener) {
            listeners.add(listener);
        }
    }
}
