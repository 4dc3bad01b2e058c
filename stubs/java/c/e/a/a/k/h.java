// Stand-in for Play services Task: the result of an operation that completes once.
package c.e.a.a.k;

// Not generic: the app uses it raw, and a raw generic type would erase "throws X" to Throwable.
public abstract class h {
    /** The result; a failure of type X is thrown as it is, any other failure as RuntimeException. */
    public abstract <X extends Throwable> Object h(Class<X> type) throws X;

    /** Completed successfully. */
    public abstract boolean k();
}
