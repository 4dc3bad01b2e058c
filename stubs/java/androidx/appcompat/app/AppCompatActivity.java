// Stand-in for androidx AppCompatActivity: the same class as b.b.c.l under its public name.
package androidx.appcompat.app;

public class AppCompatActivity extends b.b.c.l {
}
