// Stand-in for Play services Task: the result of an operation that completes once.
package com.google.android.gms.tasks;

// Not generic: the app uses it raw, and a raw generic type would erase "throws X" to Throwable.
public abstract class Task {
    /** The result; a failure of type X is thrown as it is, any other failure as RuntimeException. */
    public abstract <X extends Throwable> Object getResult(Class<X> type) throws X;

    public abstract boolean isSuccessful();
}
