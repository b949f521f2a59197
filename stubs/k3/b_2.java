/*
 * Stand-in for the mobile ads SDK's interstitial load callback (an ad service is not rebuilt
 * here): a(error) when the load failed, b(ad) with the loaded k3.a_2.
 */
package k3;

import z2.l_2;

public abstract class b_2 {
    public void a(l_2 loadError) {
    }

    public void b(Object ad) {
    }
}
