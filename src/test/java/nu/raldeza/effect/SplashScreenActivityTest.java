/*
 * Follows the launch path under Robolectric. The launcher intent names SplashScreenActivity, which
 * loads its interstitial at once and holds until 500 ms after start. It then shows the ad, opens
 * MainActivity and finishes, both when the ad closes and when it fails to show. The test moves the
 * main looper's clock by hand, so each step is checked at a chosen moment. The first test also
 * prints the started classes and the grid's 75 labels for whoever runs it. The last test shows
 * that a splash left with back opens nothing later.
 */
package nu.raldeza.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The app's start, as a user opens it: the manifest's launcher, its interstitial, then the main
 * screen. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void launcherShowsTheAdAfterHalfASecondThenOpensTheSoundBoard() {
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, so the next
        // assertion checks that the manifest names the splash.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("nu.raldeza.effect");
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        // Built from the launch intent, as the launcher would start it.
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        System.out.println("Started " + launch.getComponent().getClassName());

        // The ad loads at once, but the splash stays up for 500 ms from its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(splash.get().isFinishing());

        // Shown, the placeholder ad is dismissed at once and the main screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 500 ms after start, the ad is shown and closed, MainActivity is started and the splash
        // finishes.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // MainActivity is built from the same intent the splash sent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Opened " + main.getClass().getName() + " with its sound buttons:");
        // The grid reads in the order of the sound names.
        String[] names = main.getResources().getStringArray(R.array.soundNameArray);
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.Button41).getParent();
        // Button41's parent holds all 75 buttons; child i must be visible and show
        // soundNameArray[i].
        assertEquals(75, grid.getChildCount());
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < 75; i++) {
            TextView button = (TextView) grid.getChildAt(i);
            assertTrue(button.isShown());
            assertEquals(names[i], button.getText().toString());
            // A tab follows columns 0 and 1 and a newline follows column 2 (i % 3 == 2), so i = 0,
            // 1 and 2 make up the first printed line.
            labels.append(button.getText()).append(i % 3 == 2 ? "\n" : "\t");
        }
        System.out.print(labels);
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheSoundBoard() {
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Lets the load finish before its ad is replaced.
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded ad is waiting for the 500 ms; this one reports that it could not be shown.
        ReflectionHelpers.setField(splash.get(), "interstitialAd", new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                // This uses the callback kept by setFullScreenContentCallback, so it relies on the
                // activity setting the callback before it calls show.
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        });

        // 500 ms from start, the replaced ad fails to show, and the failure path still starts
        // MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aSplashLeftWithBackOpensNothingLater() {
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Back before the ads report initialized.
        splash.get().onBackPressed();
        // Takes the splash through its whole shutdown before any looper time passes.
        splash.pause().stop().destroy();

        // 8 s is far past the 500 ms hold, so anything still scheduled would have run and been
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
