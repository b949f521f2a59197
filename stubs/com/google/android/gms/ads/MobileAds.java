/*
 * Stand-in for the mobile ads SDK's entry point (an ad service is not rebuilt here).
 * Initialisation has nothing to set up and reports done on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Initialises the SDK and tells the listener once done.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The context is ignored and nothing is started, unlike the SDK; the listener always runs
        // later on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
