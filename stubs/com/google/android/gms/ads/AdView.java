/*
 * Stand-in for the mobile ads SDK's banner view (an ad service is not rebuilt here): a plain
 * placeholder with nothing in it, sized by its parent's layout parameters.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /**
     * The unit id is ignored here; the SDK's AdView takes it through setAdUnitId instead.
     */
    public AdView(Context context, String adUnitId) {
        super(context);
    }

    /**
     * There is no ad to fetch: the banner stays empty.
     */
    public void loadAd() {
    }
}
