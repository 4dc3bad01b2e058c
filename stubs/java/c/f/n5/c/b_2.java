// Stand-in for OneSignal's influence channel (a type only).
package c.f.n5.c;

public class b_2 {
}
