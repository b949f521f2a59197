/*
 * Inflates a button that opens MoreAppActivity, hiding it unless "moreapp2" holds a
 * lastUpdateVersion and at least one entry with a positive maxWidth. It counts entries by the same
 * rule MoreAppActivity uses, saves that count as loadedImgCount, and shows the seen image when the
 * previous count matches and the last click was on the current update. A click records the current
 * update version as clicked and switches to the seen image.
 */
package nu.ixvolin.library.viewgroup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import support.Drawables;
import support.Ids;
import support.Layouts;

import nu.ixvolin.library.MoreAppActivity;

public class MoreAppButtonViewGroup extends RelativeLayout {

    public MoreAppButtonViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come first, since setupButton looks up the inflated children by id.
        inflateLayout();
        setupButton();
        readAttributes(attrs);
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(Layouts.moreAppButton, this);
        }
    }

    private void setupButton() {
        // Same preference file that MoreAppActivity reads its entries from.
        final SharedPreferences prefs = getContext().getSharedPreferences("moreapp2", 0);
        final AppCompatImageView imageView = (AppCompatImageView) findViewById(Ids.buttonImage);
        final RelativeLayout container = (RelativeLayout) findViewById(Ids.buttonContainer);

        if (!prefs.contains("lastUpdateVersion")) {
            container.setVisibility(GONE);
            return;
        }

        // Default -1 makes the loop run zero times when no count is stored.
        int appCount = prefs.getInt("appCount", -1);
        // Read before the new count is written below, so it still holds the count from the
        // previous setup.
        int loadedImgCount = prefs.getInt("loadedImgCount", 0);
        int count = 0;
        for (int i = 1; i <= appCount; i++) {
            if (prefs.getInt("maxWidth" +i, 0) > 0) {
                count++;
            }
        }
        prefs.edit().putInt("loadedImgCount", count).apply();

        // E.g. after a click on update "5" with 3 entries, a later setup with 4 entries keeps the
        // default image.
        if (count > 0) {
            // Nothing new since the last click: show the already-seen image
            if (prefs.getString("lastClickVersion", "-2").equals(
                    prefs.getString("lastUpdateVersion", "-1")) &&
                    loadedImgCount == count) {
                imageView.setImageResource(Drawables.moreAppSeen);
            }
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.getContext().startActivity(new Intent(container.getContext(), MoreAppActivity.class));
                    // Saving the current version makes the next setup show the seen image while
                    // the update and count stay unchanged.
                    prefs.edit().putString("lastClickVersion", prefs.getString("lastUpdateVersion", "-3")).apply();
                    imageView.setImageResource(Drawables.moreAppSeen);
                }
            });
        } else {
            container.setVisibility(GONE);
        }
    }

    private void readAttributes(AttributeSet attrs) {
    }

}
