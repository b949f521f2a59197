/*
 * Drives MainActivity's sound board under Robolectric. Taps play sounds through a fixed pool of
 * MediaPlayers, read by reflection from the field mp. Edit mode swaps two buttons' sounds and
 * saves the mapping in the order preferences. Done and reset undo edits, and back presses update
 * the apprater counters. setUp gives each test a fresh activity, and restart builds another one to
 * show what survives through preferences. Several effects wait on the paused main looper, so
 * assertions that depend on them follow idle.
 */
package nu.raldeza.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sound board: play, stop, edit, done, reset, the banner and the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Robolectric plays no audio: each sound is registered with the URI the app builds.
        for (String name : new String[] {"m1", "m2", "m3"}) {
            Uri uri = Uri.parse("android.resource://nu.raldeza.effect/raw/" + name);
            // MediaInfo(60000, 0) is a 60 s sound with no preparation delay. Only m1 to m3 are set
            // up, so tests tap only buttons that show one of them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @After
    public void tearDown() {
        // Resets Glide's singleton so that the next test's application gets its own.
        Glide.tearDown();
    }

    private static void idle() {
        // Runs everything already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView button(int id) {
        return activity.findViewById(id);
    }

    private String label(int id) {
        return button(id).getText().toString();
    }

    private int background(int id) {
        // The resource id the button's background was created from, for comparison with R.drawable
        // ids.
        return ((ShadowDrawable) Shadow.extract(button(id).getBackground())).getCreatedFromResId();
    }

    private MediaPlayer[] pool() {
        // The activity's private player array. A slot becomes null once stop or pause has released
        // its player.
        return ReflectionHelpers.getField(activity, "mp");
    }

    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Enters edit mode, marks Button41, then taps Button42, which leaves m2 on Button41 and m1 on
     * Button42.
     */
    private void swapFirstTwo() {
        button(R.id.editButton).performClick();
        button(R.id.Button41).performClick();
        button(R.id.Button42).performClick();
    }

    private void restart() {
        // A new activity over the same preferences, used to show which state was stored.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tapPlaysItsSoundAndTheSixteenthReusesSlotZero() {
        button(R.id.Button41).performClick();
        idle();
        MediaPlayer first = pool()[0];
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());

        // Taps 2 to 15 fill slots 1 to 14. Tap 16 wraps to slot 0, releasing the first player and
        // putting a new one there, so the pool holds 15.
        for (int i = 0; i < 15; i++) {
            button(R.id.Button42).performClick();
        }
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertNotEquals(first, pool()[0]);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(pool()[0]).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(pool()[14]).getState());
    }

    @Test
    public void stopAndLeavingTheScreenReleaseEveryPlayer() {
        button(R.id.Button41).performClick();
        button(R.id.Button42).performClick();
        idle();
        MediaPlayer first = pool()[0], second = pool()[1];
        button(R.id.stopButton).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertNull(pool()[0]);
        assertNull(pool()[1]);

        // The next tap lands in slot 2, not 0: the slot index keeps advancing after stop. Pausing
        // the activity then releases that player as well.
        button(R.id.Button40).performClick();
        idle();
        MediaPlayer third = pool()[2];
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(third).getState());
        assertNull(pool()[2]);
    }

    @Test
    public void editSwapsTwoButtonsAndTheOrderSurvivesARestart() {
        button(R.id.editButton).performClick();
        assertEquals(View.VISIBLE, button(R.id.doneButton).getVisibility());
        assertEquals(activity.getString(R.string.toast_edit_1), ((TextView) activity.findViewById(R.id.tvStatus)).getText());

        button(R.id.Button41).performClick();
        // The first tap only marks the button in green and switches the hint.
        assertEquals(R.drawable.green2, background(R.id.Button41));
        assertEquals(activity.getString(R.string.toast_edit_2), ((TextView) activity.findViewById(R.id.tvStatus)).getText());

        // The second tap swaps the sounds, returns both buttons to black2 and saves each button's
        // sound as a 0-based index: Button41 gets 1 (m2) and Button42 gets 0 (m1).
        button(R.id.Button42).performClick();
        assertEquals("m2", label(R.id.Button41));
        assertEquals("m1", label(R.id.Button42));
        assertEquals(R.drawable.black2, background(R.id.Button41));
        assertEquals(R.drawable.black2, background(R.id.Button42));
        assertEquals(1, prefs("order").getInt("Button41", -1));
        assertEquals(0, prefs("order").getInt("Button42", -1));

        restart();
        assertEquals("m2", label(R.id.Button41));
        assertEquals("m1", label(R.id.Button42));
        // After the restart, Button41 still plays m2, and its player takes slot 0 because the new
        // activity starts a fresh pool.
        button(R.id.Button41).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(pool()[0]).getState());
        assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://nu.raldeza.effect/raw/m2")),
                shadowOf(pool()[0]).getDataSource());
    }

    @Test
    public void doneLeavesEditModeDropsAHalfMadeSwapAndRestoresBackgrounds() {
        button(R.id.editButton).performClick();
        // Marks Button40, then Done abandons the half-made swap.
        button(R.id.Button40).performClick();
        button(R.id.doneButton).performClick();
        assertEquals(View.GONE, button(R.id.doneButton).getVisibility());
        assertEquals(View.VISIBLE, button(R.id.editButton).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.svStatus).getVisibility());
        assertEquals(R.drawable.black2, background(R.id.Button40));

        // The normal background returns only after a delay; 300 ms of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.drawable.button_custom, background(R.id.Button40));

        // The next edit starts with nothing marked: the first tap marks, it swaps nothing.
        button(R.id.editButton).performClick();
        button(R.id.Button41).performClick();
        assertEquals(R.drawable.green2, background(R.id.Button41));
        // Button40 keeps m3: the mark made before Done was dropped.
        assertEquals("m3", label(R.id.Button40));
        assertEquals("m1", label(R.id.Button41));
    }

    @Test
    public void resetAsksFirstThenYesRestoresTheDefaultOrder() {
        swapFirstTwo();
        // Reset asks first. No leaves both the swapped labels and the two saved entries in place.
        button(R.id.resetButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("m2", label(R.id.Button41));
        assertEquals(2, prefs("order").getAll().size());

        button(R.id.resetButton).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Yes restores the default labels, empties the order preferences and shows the Edit button
        // again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("m1", label(R.id.Button41));
        assertEquals("m2", label(R.id.Button42));
        assertTrue(prefs("order").getAll().isEmpty());
        assertEquals(View.VISIBLE, button(R.id.editButton).getVisibility());
    }

    @Test
    public void storedOrderSkipsUnknownKeysAndFallsBackToIdentityOnABadValue() {
        // Values are 0-based indexes into the sound names, so 5 gives m6; keys that name no button
        // are ignored.
        prefs("order").edit().putInt("Button41", 5).putInt("NoSuchButton", 3).commit();
        restart();
        assertEquals("m6", label(R.id.Button41));
        assertEquals("m2", label(R.id.Button42));

        // A string where an int is expected makes the whole stored order fall back to the default.
        // Button42's valid 0 would give m1, yet it shows m2.
        prefs("order").edit().putString("Button41", "5").putInt("Button42", 0).commit();
        restart();
        assertEquals("m1", label(R.id.Button41));
        assertEquals("m2", label(R.id.Button42));
    }

    @Test
    public void bannerFillsTheWidthOfTheWindow() {
        FrameLayout ads = activity.findViewById(R.id.adsLinearLayout);
        // Setup has put exactly one banner in this frame, with the display width as its layout
        // width.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size.x, ads.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void backPressesCountUntilDontShowAgain() {
        // The first back press exits, counts one launch and records a first-launch time.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, prefs("apprater").getLong("launch_count", 0));
        long firstLaunch = prefs("apprater").getLong("date_firstlaunch", 0);
        assertNotEquals(0, firstLaunch);

        restart();
        activity.onBackPressed();
        assertEquals(2, prefs("apprater").getLong("launch_count", 0));
        // The first-launch time is written once and kept on later counts.
        assertEquals(firstLaunch, prefs("apprater").getLong("date_firstlaunch", 0));

        // With dontshowagain set, back stops counting and the count stays at 2.
        prefs("apprater").edit().putBoolean("dontshowagain", true).commit();
        restart();
        activity.onBackPressed();
        assertEquals(2, prefs("apprater").getLong("launch_count", 0));
    }

    @Test
    public void pastTenTheReviewIsRequestedAndWithoutAPlayStoreBackExits() {
        // At a count of 0, onCreate creates no review manager; with 10 stored, it does.
        assertNull(ReflectionHelpers.getField(activity, "reviewManager"));
        prefs("apprater").edit().putLong("launch_count", 10).commit();
        restart();
        assertNotNull(ReflectionHelpers.getField(activity, "reviewManager"));
        idle();
        // The request gets no review info here, so back behaves as before: it exits and the count
        // becomes 11.
        assertNull(ReflectionHelpers.getField(activity, "reviewInfo"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(11, prefs("apprater").getLong("launch_count", 0));
    }

    @Test
    public void withAReviewTheNextBackPressLaunchesItThenResetsTheCountAndExits() {
        prefs("apprater").edit().putLong("launch_count", 11).commit();
        restart();
        FakeReviewManager reviews = new FakeReviewManager(activity);
        // As if the Play Store had answered the request made in onCreate.
        ReflectionHelpers.setField(activity, "reviewManager", reviews);
        ReflectionHelpers.setField(activity, "reviewInfo", reviews.requestReviewFlow().getResult());

        // With review info present, back counts 12 but does not finish yet. The review flow
        // completes on the looper; then the activity finishes and both launch_count and
        // date_firstlaunch go back to 0.
        activity.onBackPressed();
        assertEquals(12, prefs("apprater").getLong("launch_count", 0));
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, prefs("apprater").getLong("launch_count", -1));
        assertEquals(0, prefs("apprater").getLong("date_firstlaunch", -1));
    }
}
