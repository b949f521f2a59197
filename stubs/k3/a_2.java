/*
 * Stand-in for the mobile ads SDK's interstitial (an ad service is not rebuilt here). It serves
 * a placeholder ad: a load reports it loaded on the main thread; shown, it has nothing to
 * display and reports dismissed at once.
 */
package k3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import z2.k_2;

public class a_2 {
    private k_2 fullScreenCallback;

    /**
     * Loads the placeholder interstitial and hands it to the callback.
     */
    public static void load(Context context, String adUnitId, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2()));
    }

    /**
     * Sets the callback that hears when the shown ad is dismissed.
     */
    public void c(k_2 callback) {
        fullScreenCallback = callback;
    }

    /**
     * Shows the ad: there is nothing to display, so it is dismissed at once.
     */
    public void e(Activity activity) {
        if (fullScreenCallback != null) {
            fullScreenCallback.b();
        }
    }
}
