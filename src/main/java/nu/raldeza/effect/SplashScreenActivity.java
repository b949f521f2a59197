/*
 * Shows a splash screen while the mobile ads SDK initializes and an interstitial loads, then opens
 * MainActivity and finishes. Three paths can hand over. A 7-second fallback posted in onCreate
 * acts only if initialization never completed. A polling runnable checks every 100 ms the adLoaded
 * and adFailed flags that the load callbacks set. The interstitial's own dismiss and failure
 * callbacks are the third path. All delayed work goes through one Handler, which onDestroy
 * empties.
 */
package nu.raldeza.effect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.AdHelper;
import util.ErrorLogger;

public class SplashScreenActivity extends Activity {
    /**
     * Both the fallback and the polling cut-off measure this many ms from startTime.
     */
    private final int splashDelayMillis = 7000;
    private InterstitialAd interstitialAd = null;

    /**
     * Uptime at onCreate, the origin for the 500 ms minimum and the 7000 ms cut-off.
     */
    private long startTime = Long.MAX_VALUE;
    /**
     * adLoaded and adFailed are written by the load callbacks and read by the polling runnable,
     * which decides the hand-over from them.
     */
    private boolean adLoaded = false;
    private boolean adFailed = false;

    private final Handler handler = new Handler();
    /**
     * Set once initialization completes; from then on launchMainActivity does nothing and the
     * polling path handles the hand-over.
     */
    private boolean adsInitialized = false;

    private void launchMainActivity() {
        // Skipped after initialization, so the fallback doesn't open MainActivity while the ad
        // path is still running.
        if( !adsInitialized ) {
            startActivity( new Intent(this, MainActivity.class) );
            finish();
        }
    }
    /**
     * Each outcome of showing ends in MainActivity: dismissal, a show failure, or an exception
     * from show itself.
     */
    private void showInterstitialThenLaunch() {
        interstitialAd.setFullScreenContentCallback( new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // The main screen opens only after the user closes the ad.
                startActivity( new Intent(SplashScreenActivity.this, MainActivity.class) );
                finish();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                adFailed = true;
                startActivity( new Intent(SplashScreenActivity.this, MainActivity.class) );
                finish();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }
        } );

        try {
            interstitialAd.show( this );
        } catch (Exception ex) {
            // If show throws, the hand-over still happens before the error is logged.
            startActivity( new Intent(this, MainActivity.class) );
            finish();

            ErrorLogger.log(ex);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);
        // uptimeMillis keeps the timing unaffected by wall-clock changes.
        startTime = SystemClock.uptimeMillis();

        // Fallback: launch the main screen after the splash delay if ads never initialize
        handler.postDelayed(this::launchMainActivity, splashDelayMillis );

        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // The user left the splash before ads initialized: nothing is to load or open.
                if( isDestroyed() ) {
                    return;
                }
                // Disables the onCreate fallback; from here the polling runnable decides when to
                // leave.
                adsInitialized = true;

                boolean rc = AdHelper.loadInterstitial(SplashScreenActivity.this, "ca-app-pub-0000000000000000/0000000000",
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadError) {
                                adFailed = true;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
                                adLoaded = true;
                            }
                        });
                // When loadInterstitial returns false, the splash leaves at once without waiting
                // for any load callback.
                if( !rc ) {
                    startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                    finish();
                }
                else {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adLoaded) {
                                // keep the splash visible for at least 500ms before showing the ad
                                long elapsed = SystemClock.uptimeMillis() - startTime;
                                // Example: an ad ready 320 ms after onCreate waits another 180 ms;
                                // at 900 ms it shows at once.
                                if (elapsed < 500) {
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            showInterstitialThenLaunch();
                                        }
                                    }, 500 - elapsed);
                                } else {
                                    showInterstitialThenLaunch();
                                }
                            } else {
                                if (adFailed) {
                                    startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                                    finish();

                                    interstitialAd = null;
                                } else {
                                    // still waiting for ads - check back later
                                    if( SystemClock.uptimeMillis() - startTime < splashDelayMillis ) {
                                        // Re-posts itself every 100 ms; at 6950 ms one more check
                                        // runs, and at 7000 or later it gives up below.
                                        handler.postDelayed(this, 100);
                                    }
                                    else {
                                        // taking too long to load ads - give up
                                        Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                        // do not start a new instance if it is already at the top of the stack
                                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(mainIntent);
                                        finish();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Drops the fallback and the polling, so a splash the user left opens nothing later.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
