// Stand-in for Kotlin's Intrinsics parameter null check.
package e.b.a;

public final class b_2 {
    public static void d(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter " + paramName + " must not be null");
        }
    }
}
