/*
 * A button that opens MoreAppActivity and switches to a grey icon once the current app list has
 * been opened. updateBadge reads the "moreapp2" preferences. It hides the button if
 * lastUpdateVersion is absent or no entry has a positive maxWidth, and it stores the count of such
 * entries in loadedImgCount. A click starts the activity, stores the current version as
 * lastClickVersion and greys the icon.
 */
package library.viewgroup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import library.MoreAppActivity;

import nu.raldeza.effect.R;

public class MoreAppButtonViewGroup extends RelativeLayout {
    public MoreAppButtonViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before updateBadge, which looks up ivMoreApp and rlBtn
        // inside it.
        inflateLayout();
        updateBadge();
        initAttributes(attrs);
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.moreapp_btn_layout, this);
        }
    }

    private void updateBadge() {
        SharedPreferences prefs = getContext().getSharedPreferences("moreapp2", Context.MODE_PRIVATE);
        ImageView iv = (ImageView) findViewById(R.id.ivMoreApp);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlBtn);

        if (!prefs.contains("lastUpdateVersion")) {
            rl.setVisibility(GONE);
            return;
        }

        // A missing count gives -1, so the loop runs zero times.
        int appCount = prefs.getInt("appCount", -1);
        int loadedImgCount = prefs.getInt("loadedImgCount", 0);
        int imgCount = 0;
        for (int i = 1; i <= appCount; i++) {
            if (prefs.getInt("maxWidth" + i, 0) > 0) {
                ++imgCount;
            }
        }

        prefs.edit().putInt("loadedImgCount", imgCount).apply();

        if (imgCount <= 0) {
            rl.setVisibility(GONE);
            return;
        }

        // The different defaults keep a missing lastClickVersion from ever matching. The icon
        // turns grey only if the last click was for this version and the count is unchanged. A
        // count that moved from 3 to 4 leaves the icon as laid out.
        if (prefs.getString("lastClickVersion", "-2").equals(prefs.getString("lastUpdateVersion", "-1")) && loadedImgCount == imgCount) {
            iv.setImageResource(R.drawable.newapp_grey);
        }

        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl.getContext().startActivity(new Intent(rl.getContext(), MoreAppActivity.class));
                prefs.edit().putString("lastClickVersion", prefs.getString("lastUpdateVersion", "-3")).apply();
                iv.setImageResource(R.drawable.newapp_grey);
            }
        });
    }

    private void initAttributes(AttributeSet attrs) {
    }
}
