/*
 * Stand-in for androidx.appcompat.widget.AppCompatImageView: appcompat can't be built here
 * (its resources need attributes newer than Debian's aapt knows). A plain ImageView with the
 * constructors that inflation uses.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView; unlike appcompat's, it applies no app:srcCompat or support tinting.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context) {
        super(context);
    }

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
