/*
 * Keeps a list of apps from Firebase Realtime Database in the SharedPreferences file moreapp2 and
 * preloads each app's image with Glide. If the list was checked within two days, init only
 * re-caches images that have no recorded maxWidth. Otherwise it reads lastUpdateVersion: an
 * unchanged version refreshes the timestamp, and a new one clears Glide's caches and fetches the
 * language node through AppListListener. init must run first, because every other method reads
 * prefs. remoteVersion and cacheReady are shared with AppListListener and DelayedImageReload.
 */
package app.moreapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MoreAppsManager {

    /**
     * Created on the first getInstance call.
     */
    private static MoreAppsManager instance = null;
    /**
     * Compared in hours, so two days is 48 hours.
     */
    private static final Integer CHECK_INTERVAL_DAYS = 2;
    /**
     * Stays "0" until checkLastVersion reads the server value; AppListListener then saves it.
     */
    String remoteVersion;
    SharedPreferences prefs;
    private FirebaseDatabase database;
    private String language;
    /**
     * Set to true by the background thread once clearDiskCache returns; nothing here sets it back
     * to false.
     */
    boolean cacheReady;

    public MoreAppsManager() {
        remoteVersion = "0";
        prefs = null;
        database = null;
        language = "EN";
        cacheReady = false;
    }


    private void reloadCachedImages(Context context) {
        // Runs over indexes 1 to appCount, or 1 to 30 when no count is stored. Only entries with a
        // URL but no maxWidth are cached, meaning no successful load has been recorded for them.
        for (int i = 1; i <= prefs.getInt("appCount", 30) ; i++) {
            if (!prefs.contains("maxWidth" + i) && prefs.contains("imgUrl" + i)) {
                cacheImage(context, prefs.getString("imgUrl" + i, ""), i);
            }
        }
    }

    private void checkLastVersion(final Context context) {
        database.getReference("lastUpdateVersion").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // With no server version the method returns without updating lastChecked, so the
                // next init checks again.
                if(dataSnapshot.getValue() == null){
                    return;
                }

                remoteVersion = dataSnapshot.getValue().toString();

                String cachedVersion = prefs.getString("lastUpdateVersion", "0");
                // For example, with the default cached "0" and a remote "3", the full list is
                // fetched again.
                if (remoteVersion.equals(cachedVersion)) {
                    prefs.edit().putLong("lastChecked", new Date().getTime()).apply();
                    reloadCachedImages(context);
                } else {
                    fetchAppList(context);
                }
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

        });
    }

    public static MoreAppsManager getInstance() {
        if (instance == null) {
            instance = new MoreAppsManager();
        }
        return instance;
    }

    final int getScreenWidth(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        }
        // Used when getSystemService returns null.
        return 512; // better than nothing
    }

    private boolean isCheckedRecently() {
        long longTimestamp = prefs.getLong("lastChecked", 0);
        // A value of 0 means the list was never checked.
        if (longTimestamp == 0) {
            return false;
        }

        long now = new Date().getTime();
        long diff = now - longTimestamp;
        // A timestamp in the future counts as not recent. toHours truncates, so 47.9 hours gives
        // 47 and is recent, while exactly 48 hours is not.
        if(longTimestamp < now &&
                TimeUnit.MILLISECONDS.toHours(diff) < (CHECK_INTERVAL_DAYS * 24)) {
            return true;
        }
        return false;
    }

    private void fetchAppList(final Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide requires clearDiskCache to run off the main thread, while clearMemory
                // below must run on the main thread.
                Glide.get(context).clearDiskCache();
                // Set only after clearDiskCache() returns. AppListListener reads this flag before preloading.
                MoreAppsManager.this.cacheReady = true;
            }
        }).start();

        Glide.get(context).clearMemory();

        // Reads the node named by language once; the default is "EN".
        database.getReference(language).addListenerForSingleValueEvent(new AppListListener(this, context));
    }


    private void cacheImage(Context context, String imgUrl, int key) {
        BaseRequestOptions<?> opts = new RequestOptions();

        opts.diskCacheStrategy(DiskCacheStrategy.ALL);
        try {
            Glide.with(context)
                    .load(imgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide continue its normal handling. A failed
                            // load records no maxWidth, so reloadCachedImages tries it again
                            // later.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(resource == null){
                                return false;
                            }
                            // Records the larger side; for example, a 300 by 500 image stores 500.
                            int maxWidth = resource.getIntrinsicWidth() < resource.getIntrinsicHeight() ? resource.getIntrinsicHeight() : resource.getIntrinsicWidth();
                            prefs.edit().putInt("maxWidth" + key, maxWidth).apply();
                            return false;
                        }
                    }).apply(opts).preload();
        }catch(Exception e){
            // loading errors are ignored
        }
    }

    final void preloadImages(Context context)
    {
        // Stops at the first index without an imgUrl. Unlike reloadCachedImages, it caches every
        // URL whether or not a maxWidth exists.
        int count = prefs.getInt("appCount", 30);

        for (int i = 1; i <= count; i++) {
            if(!prefs.contains("imgUrl" + i)){
                break;
            }

            String imgUrl = prefs.getString("imgUrl" + i, "");
            cacheImage(context, imgUrl, i);
        }
    }


    static int toIntSafe(long x) {
        // Out-of-range counts become 0; for example, 3000000000 gives 0.
        if (x < Integer.MIN_VALUE || x > Integer.MAX_VALUE) {
            return 0;
        }
        return(int) x;
    }

    public void init(Context context, String lang)
    {
        try {
            // prefs is set first because every other method depends on it.
            prefs = context.getSharedPreferences("moreapp2", Context.MODE_PRIVATE);

            // Within the window the database is never opened and lang is not stored.
            if (isCheckedRecently()) {
                reloadCachedImages(context);
                return;
            }

            language = lang;
            database = FirebaseDatabase.getInstance();

            // Any exception is swallowed, leaving the manager in whatever state it had reached.
            checkLastVersion(context);
        }catch(Exception e){
            // errors are ignored
        }
    }

}
