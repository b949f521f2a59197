/*
 * Starts ad loads for the app's screens: an interstitial whose failure to start becomes a logged
 * false, and a banner sized to the display width and a 50 dp height, added to a frame before its
 * load begins.
 */
package util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads the app's ads through the mobile ads SDK.
 */
public final class AdHelper {
    /**
     * Height of a standard banner, in dp.
     */
    private static final int BANNER_HEIGHT_DP = 50;

    private AdHelper() {
    }

    /**
     * Starts loading an interstitial. The callback hears whether it loaded. Returns true while
     * that load is under way, false when it could not be started.
     */
    public static boolean loadInterstitial(Context context, String adUnitId, InterstitialAdLoadCallback callback) {
        try {
            InterstitialAd.load(context, adUnitId, callback);
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Puts a banner as wide as the window into the frame and asks the SDK to load it.
     */
    public static void loadBanner(FrameLayout frame, String adUnitId, WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        float density = frame.getResources().getDisplayMetrics().density;

        AdView adView = new AdView(frame.getContext(), adUnitId);
        // The width is the display's width in pixels, not the frame's. The height converts dp to
        // pixels: density 2.0 gives Math.round(50 * 2.0) = 100 px, and 1.5 gives 75 px. The view
        // is added before loadAd, so it is already in the layout when the load starts.
        frame.addView(adView, new FrameLayout.LayoutParams(size.x, Math.round(BANNER_HEIGHT_DP * density)));
        adView.loadAd();
    }
}
