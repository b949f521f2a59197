/*
 * Copies a fetched app list into the manager's preferences as flat numbered keys, then preloads
 * the images. Preloading runs only once the background disk-cache clear has set cacheReady;
 * otherwise one retry is posted for three seconds later.
 */
package app.moreapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Date;

class AppListListener implements ValueEventListener {
    final MoreAppsManager manager;
    final Context context;

    AppListListener(MoreAppsManager  manager, Context context){
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        SharedPreferences.Editor editor = manager.prefs.edit();

        // toIntSafe stores 0 if the child count does not fit in an int.
        editor.putInt("appCount", MoreAppsManager.toIntSafe(dataSnapshot.getChildrenCount()));

        // Children are numbered from 1, so the field imgUrl of the second child is stored as
        // imgUrl2, matching the 1-based loops in MoreAppsManager.
        int index = 1;
        int width = manager.getScreenWidth(context);
        for (DataSnapshot appSnapshot : dataSnapshot.getChildren()) {

            for (DataSnapshot fieldSnapshot : appSnapshot.getChildren()) {
                String key = fieldSnapshot.getKey();
                Object o = fieldSnapshot.getValue();
                String value;
                if (o == null) {
                    value = "512"; // default when the value is missing
                } else {
                    value = o.toString();
                }

                if (key != null && key.equals("imgUrl")) {
                    // Appends a width suffix; for example, a screen width of 1080 adds "=w1080".
                    // The stale maxWidth is removed so that the entry counts as not loaded until
                    // cacheImage records a new width.
                    value += "=w" + width;
                    if (manager.prefs.contains("maxWidth" + index)) {
                        editor.remove("maxWidth" + index);
                    }
                }

                // A null key is concatenated as the text "null".
                editor.putString(key + index, value);
            }
            ++index;
        }
        // Storing the version makes the next checkLastVersion find a match, and lastChecked starts
        // the two-day window used by isCheckedRecently.
        editor.putString("lastUpdateVersion", manager.remoteVersion);
        editor.putLong("lastChecked", new Date().getTime());
        editor.apply();

        if (manager.cacheReady) {
            manager.preloadImages(context);
        } else {
            // This is a single retry: if cacheReady is still false after 3000 ms, no preload
            // happens.
            new Handler().postDelayed(new DelayedImageReload(this), 3000);
        }
    }

    /**
     * Cancellation is ignored and nothing is written.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
