// Stand-in for Play Billing's setup listener: b = setup finished, a = service disconnected.
package c.a.a.a;

public interface d_2 {
    void b(f_2 billingResult);

    void a();
}
