/*
 * Stand-in for the mobile ads SDK's full-screen content callback (an ad service is not rebuilt
 * here): the ad was dismissed, failed to show, made an impression, or was shown.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
