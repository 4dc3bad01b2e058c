// Stand-in for OneSignal's outcome event type (a type only).
package c.f;

public class r3 {
}
