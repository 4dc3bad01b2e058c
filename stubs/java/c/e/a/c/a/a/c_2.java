// Stand-in for Play Core AppUpdateOptions: the update type (0 flexible, 1 immediate).
package c.e.a.c.a.a;

public final class c_2 {
    final int type;

    private c_2(int type) {
        this.type = type;
    }

    public static c_2 c(int type) {
        return new c_2(type);
    }
}
