/*
 * Stand-in for the mobile ads SDK's initialisation status (an ad service is not rebuilt here).
 */
package f3;

public class b_2 {
}
