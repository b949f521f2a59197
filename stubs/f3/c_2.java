/*
 * Stand-in for the mobile ads SDK's initialisation listener (an ad service is not rebuilt here).
 */
package f3;

public interface c_2 {
    void a(b_2 status);
}
