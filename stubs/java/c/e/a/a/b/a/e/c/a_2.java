// Stand-in for Play services GoogleSignInOptionsExtension: an extension known by its type.
package c.e.a.a.b.a.e.c;

public interface a_2 {
    int a();
}
