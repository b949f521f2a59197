/*
 * Stand-in for the mobile ads SDK's interstitial (an ad service is not rebuilt here). It serves
 * a placeholder ad: a load reports it loaded on the main thread; shown, it has nothing to
 * display and reports dismissed at once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenCallback;

    /**
     * Loads the placeholder interstitial and hands it to the callback.
     */
    public static void load(Context context, String adUnitId, InterstitialAdLoadCallback callback) {
        // Never fails, whatever the context or ad unit id, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /**
     * Sets the callback that hears when the shown ad is dismissed.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenCallback = callback;
    }

    /**
     * Shows the ad: there is nothing to display, so it is dismissed at once.
     */
    public void show(Activity activity) {
        // Nothing is shown and onAdShowedFullScreenContent is never called; only the dismissal is
        // reported.
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdDismissedFullScreenContent();
        }
    }
}
