// Stand-in for Play Core InstallStateUpdatedListener: given an InstallState.
package c.e.a.c.a.f;

public interface a_2 {
    void a(Object state);
}
