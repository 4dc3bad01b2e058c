// Stand-in for Play services OnCompleteListener: told when a task completes.
package c.e.a.a.k;

public interface d_2 {
    void a(h task);
}
