/*
 * Stand-in for the mobile ads SDK's full-screen content callback (an ad service is not rebuilt
 * here): b() dismissed, c(error) failed to show; d() and e() report other moments of the ad.
 */
package z2;

public abstract class k_2 {
    public void b() {
    }

    public void c(a_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
