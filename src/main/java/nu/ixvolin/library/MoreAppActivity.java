/*
 * Reads a numbered list of app entries from the "moreapp2" shared preferences, shows each entry
 * with a positive maxWidth as a row, and opens a store page for the tapped row. onCreate fills
 * appPackages alongside the AdInfo array given to the adapter, so row position i matches
 * appPackages index i, which onItemClick relies on. If no entry qualifies, the activity finishes
 * at once.
 */
package nu.ixvolin.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import support.ErrorReporter;
import support.Ids;
import support.Layouts;

public class MoreAppActivity extends Activity implements ListView.OnItemClickListener {
    /**
     * One package name per shown row, in row order; only onCreate adds to it.
     */
    private final List<String> appPackages = new ArrayList<>();

    private void openAppStore(String pkg) {
        Uri pkgUri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, pkgUri);
        // NO_HISTORY keeps the store screen from staying in the back stack once the user leaves
        // it.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page
            try {
                Uri webPkgUri = Uri.parse("http://play.google.com/store/apps/details?id=" + pkg);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webPkgUri);
                startActivity(webIntent);
            } catch (Exception e2) {
                // A failure of the web fallback too is reported rather than left to crash the
                // activity.
                ErrorReporter.report(this, e2);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.moreAppActivity);

        SharedPreferences prefs = getSharedPreferences("moreapp2", 0);
        // Keys are 1-based: with appCount 3 the loop reads maxWidth1, maxWidth2 and maxWidth3.
        int appCount = prefs.getInt("appCount", 0);

        List<AdInfo> adInfoList = new ArrayList<>();
        for(int i = 0; i < appCount; i++) {
            int index = i+1;
            int maxWidth = prefs.getInt("maxWidth" +index, 0);

            // Entries with missing or zero width are skipped, so rows and key numbers can drift
            // apart: if maxWidth2 is 0, row 1 shows entry 3.
            if (maxWidth > 0) {
                adInfoList.add(new AdInfo(
                        prefs.getString("imgUrl" +index, ""),
                        maxWidth));
                // A missing package name falls back to this app's own package.
                String pkg = prefs.getString("package" +index, getPackageName());
                appPackages.add(pkg);
            }
        }
        if (adInfoList.size() > 0) {
            ListView listView = (ListView) findViewById(Ids.appList);
            AdInfo[] rList = new AdInfo[adInfoList.size()];
            AdInfoAdapter adapter = new AdInfoAdapter(adInfoList.toArray(rList));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        } else {
            // With nothing to list, the activity closes instead of showing an empty screen.
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Ignores positions that have no stored package.
        if (i < appPackages.size()) {
            openAppStore(appPackages.get(i));
        }
    }

}
