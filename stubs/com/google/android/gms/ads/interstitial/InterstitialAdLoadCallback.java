/*
 * Stand-in for the mobile ads SDK's interstitial load callback (an ad service is not rebuilt
 * here): onAdFailedToLoad(error) when the load failed, onAdLoaded(ad) with the loaded ad.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadError) {
    }

    public void onAdLoaded(InterstitialAd ad) {
    }
}
