/*
 * Stand-in for the mobile ads SDK's entry point (an ad service is not rebuilt here).
 * Initialisation has nothing to set up and reports done on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f3.b_2;
import f3.c_2;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Initialises the SDK and tells the listener once done.
     */
    public static void a(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
