/*
 * Checks the more-apps feature end to end. A local HTTP server answers the version check, the app
 * list and every image request, and counts hits per path. The tests then read the moreapp2
 * preferences to see what the app stored. Each test starts MainActivity, MoreAppActivity or
 * MoreAppsManager. It then calls waitFor until the stored keys or views reach the expected state,
 * since the server answers on its own thread. setUp must run first so that base holds the server's
 * port; tearDown stops the server and resets Glide between tests.
 */
package app.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import library.MoreAppActivity;
import nu.raldeza.effect.MainActivity;
import nu.raldeza.effect.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowLog;

/**
 * More apps: the list read from the database, the image preload, the button and the list screen,
 * against a server on this machine that stands in for the database and the image host.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * One hour is 3,600,000 ms. lastChecked values are built as now plus or minus whole hours; for
     * example, now - 47 * HOUR is a check made 47 hours ago.
     */
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    private HttpServer server;
    private String base;
    /**
     * Request count per path. The server's handler runs on its own thread while the tests read on
     * the main thread, hence a concurrent map and atomic counters.
     */
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context for "/" takes every path. The two JSON names get fixed bodies, and every
        // other path is treated as an image.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            byte[] body;
            if (path.equals("/lastUpdateVersion.json")) {
                // A JSON string "3", the same version storeList writes, so a stored list counts as
                // current.
                body = "\"3\"".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/EN.json")) {
                // Two apps whose image URLs point back at this server. base is read when a request
                // arrives, after setUp has set it, not when the handler is created.
                body = ("{\"1\": {\"imgUrl\": \"" + base + "/wide\", \"package\": \"com.example.wide\"},"
                        + " \"2\": {\"imgUrl\": \"" + base + "/tall\", \"package\": \"com.example.tall\"}}")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                boolean wide = path.startsWith("/wide");
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // The tests expect the longer side to be stored as maxWidth. A /wide path gets a
                // 400 x 200 PNG (400), and any other path gets 300 x 600 (600). The =w suffix on
                // the path does not change the size.
                ImageIO.write(new BufferedImage(wide ? 400 : 300, wide ? 200 : 600, BufferedImage.TYPE_INT_RGB), "png", png);
                body = png.toByteArray();
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points the database URL at this server; tearDown clears it again after every test.
        System.setProperty("firebase.database.url", base);
        context = RuntimeEnvironment.getApplication();
        // The preferences file the tests seed and read back for the app's list and image widths.
        prefs = context.getSharedPreferences("moreapp2", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Cleared so that nothing built in a later test finds the stopped server's address.
        // Glide.tearDown drops Glide's singleton, so the next test builds a fresh one.
        System.clearProperty("firebase.database.url");
        server.stop(0);
        Glide.tearDown();
    }

    /**
     * Runs the main looper with its clock following real time, until the condition holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock limit of 20 s; past it, the assertion fails with "timed out" instead of the
        // test hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moving the paused main looper by 10 ms runs whatever is due by then. The real 10 ms
            // sleep gives other threads time to post more work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    private int screenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private void storeList(long lastChecked) {
        // Seeds a two-app list already at version "3", with the given check time and =w320 image
        // URLs. It has no package or maxWidth keys, so the images still have to be fetched and
        // measured.
        prefs.edit().putString("lastUpdateVersion", "3").putLong("lastChecked", lastChecked).putInt("appCount", 2)
                .putString("imgUrl1", base + "/wide=w320").putString("imgUrl2", base + "/tall=w320").commit();
    }

    private static int shown(ImageView view) {
        // The resource id the view's drawable was created from, for comparison with R.drawable
        // ids.
        return ((ShadowDrawable) Shadow.extract(view.getDrawable())).getCreatedFromResId();
    }

    @Test
    public void firstStartStoresTheListAndTheLongerSideOfEachImage() throws Exception {
        // Empty preferences: the app has no list, so it fetches the version and EN.json and then
        // measures both images.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> prefs.contains("maxWidth1") && prefs.contains("maxWidth2"));

        assertEquals(2, prefs.getInt("appCount", 0));
        // EN.json gives base/wide, and the app stores it with the screen width appended; on a
        // 320-pixel-wide screen that is base/wide=w320.
        assertEquals(base + "/wide=w" + screenWidth(), prefs.getString("imgUrl1", null));
        assertEquals(base + "/tall=w" + screenWidth(), prefs.getString("imgUrl2", null));
        assertEquals("com.example.wide", prefs.getString("package1", null));
        assertEquals("com.example.tall", prefs.getString("package2", null));
        assertEquals("3", prefs.getString("lastUpdateVersion", null));
        assertTrue(System.currentTimeMillis() - prefs.getLong("lastChecked", 0) < HOUR);
        // 400 is the longer side of the 400 x 200 image and 600 that of the 300 x 600 one, so the
        // stored value is not always the image's width.
        assertEquals(400, prefs.getInt("maxWidth1", 0));
        assertEquals(600, prefs.getInt("maxWidth2", 0));
    }

    @Test
    public void withinFortyEightHoursNothingIsFetchedButMissingWidthsAreCached() throws Exception {
        // Checked 47 hours ago, one hour inside the 48-hour window.
        storeList(System.currentTimeMillis() - 47 * HOUR);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for both widths means the hit counts below are read only after the images have
        // been handled.
        waitFor(() -> prefs.contains("maxWidth1") && prefs.contains("maxWidth2"));
        assertEquals(0, hits("/lastUpdateVersion.json"));
        assertEquals(0, hits("/EN.json"));
    }

    @Test
    public void afterFortyEightHoursOrFromTheFutureAnUnchangedVersionOnlyRefreshesTheCheck() throws Exception {
        // Two cases: 49 hours ago, just past the window, and one hour in the future, which must
        // also trigger a check.
        for (long lastChecked : new long[] {System.currentTimeMillis() - 49 * HOUR, System.currentTimeMillis() + HOUR}) {
            hits.clear();
            // Hits and preferences are reset so the second round does not see counts or keys left
            // from the first.
            prefs.edit().clear().commit();
            storeList(lastChecked);
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> prefs.getLong("lastChecked", 0) != lastChecked && prefs.contains("maxWidth2"));
            assertEquals(1, hits("/lastUpdateVersion.json"));
            // The server's version equals the stored "3", so the list itself is not downloaded
            // again.
            assertEquals(0, hits("/EN.json"));
            // The refreshed time is not ahead of now, so a future timestamp is not kept.
            assertTrue(prefs.getLong("lastChecked", 0) <= System.currentTimeMillis());
        }
    }

    @Test
    public void buttonHiddenUntilImagesAreStoredThenNewThenGreyOnceSeen() {
        // With the property cleared, this start is not pointed at the local server, and with no
        // stored list the button is hidden.
        System.clearProperty("firebase.database.url");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.rlBtn).getVisibility());

        storeList(System.currentTimeMillis());
        // Both images now have a stored width, so the next start shows the button with the new-app
        // icon.
        prefs.edit().putInt("maxWidth1", 400).putInt("maxWidth2", 600).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.rlBtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(R.drawable.newapp, shown(main.findViewById(R.id.ivMoreApp)));

        // A click opens the list screen and greys the icon at once. The next start is still grey,
        // so the seen state is kept in storage rather than in the activity.
        button.performClick();
        assertEquals(MoreAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.newapp_grey, shown(main.findViewById(R.id.ivMoreApp)));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.newapp_grey, shown(main.findViewById(R.id.ivMoreApp)));
    }

    @Test
    public void listShowsEachStoredImageAndATapOpensItsStorePage() throws Exception {
        // Three entries, but entry 2 has no maxWidth. Only the two measured entries become rows,
        // so row 0 is app one and row 1 is app three.
        prefs.edit().putInt("appCount", 3)
                .putString("imgUrl1", base + "/wide=w320").putInt("maxWidth1", 400).putString("package1", "com.example.one")
                .putString("imgUrl2", base + "/tall=w320").putString("package2", "com.example.two")
                .putString("imgUrl3", base + "/tall=w320").putInt("maxWidth3", 600).putString("package3", "com.example.three")
                .commit();
        MoreAppActivity list = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        assertEquals(2, listView.getAdapter().getCount());
        View row = listView.getChildAt(0);
        waitFor(() -> row.findViewById(R.id.vForeground).getLayoutParams().width > 0);

        // Row 1 is app three because entry 2 was skipped. Robolectric records started intents by
        // default, so the market link is captured as sent.
        listView.performItemClick(listView.getChildAt(1), 1, 0);
        Intent market = shadowOf(list).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.three"), market.getData());

        // Where nothing handles market links, the web store page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The market link now fails, and only com.example.one's web
        // page resolves, through the browser registered below.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.one"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        assertEquals(web.getData(), shadowOf(list).getNextStartedActivity().getData());

        // Where nothing handles either, the failure is logged.
        listView.performItemClick(listView.getChildAt(1), 1, 0);
        // App three's web page has no registered browser, so both starts fail, nothing is recorded
        // and the error reaches the ErrorLogger tag.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(ShadowLog.getLogsForTag("ErrorLogger").isEmpty());
    }

    @Test
    public void listWithNoImagesClosesAtOnce() {
        // Fresh preferences hold no stored images, so the list screen is already finishing right
        // after setup.
        assertTrue(Robolectric.buildActivity(MoreAppActivity.class).setup().get().isFinishing());
    }

    @Test
    public void toIntSafeKeepsTheIntRangeAndZeroesTheRest() {
        // Values at both ends of the int range pass through unchanged. One past either end,
        // 2147483648 or -2147483649, becomes 0 instead of wrapping.
        assertEquals(Integer.MAX_VALUE, MoreAppsManager.toIntSafe(Integer.MAX_VALUE));
        assertEquals(Integer.MIN_VALUE, MoreAppsManager.toIntSafe(Integer.MIN_VALUE));
        assertEquals(0, MoreAppsManager.toIntSafe(Integer.MAX_VALUE + 1L));
        assertEquals(0, MoreAppsManager.toIntSafe(Integer.MIN_VALUE - 1L));
    }

    @Test
    public void preloadStopsAtTheFirstGapWhileTheReloadSkipsOverIt() throws Exception {
        // Entries 1 and 3 have URLs and entry 2 has none, which leaves a gap at 2.
        prefs.edit().putInt("appCount", 3).putString("imgUrl1", base + "/wide=w320").putString("imgUrl3", base + "/tall=w320").commit();
        MoreAppsManager manager = new MoreAppsManager();
        // Set by hand because this test calls preloadImages without init.
        manager.prefs = prefs;
        // The preload stops at entry 2, so image 3 is never requested and gets no width.
        manager.preloadImages(context);
        waitFor(() -> prefs.contains("maxWidth1"));
        assertFalse(prefs.contains("maxWidth3"));
        assertEquals(0, hits("/tall=w320"));

        // Removing maxWidth1 gives the reload work to do, and a check one hour old stays inside
        // the 48-hour window. The reload then fills entries 1 and 3, past the gap.
        prefs.edit().remove("maxWidth1").putLong("lastChecked", System.currentTimeMillis() - HOUR).commit();
        new MoreAppsManager().init(context, "EN");
        waitFor(() -> prefs.contains("maxWidth1") && prefs.contains("maxWidth3"));
    }
}
