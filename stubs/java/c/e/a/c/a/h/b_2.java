// Stand-in for Play Core OnSuccessListener.
package c.e.a.c.a.h;

public interface b_2 {
    void b(Object result);
}
