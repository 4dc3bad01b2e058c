// Stand-in for androidx Fragment: the unobfuscated name of b.o.c.m.
package androidx.fragment.app;

public class Fragment extends b.o.c.m {
}
