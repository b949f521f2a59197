/*
 * Stand-in for androidx.appcompat.view.ContextThemeWrapper, which Glide's placeholder and error
 * drawables name: appcompat can't be built here, and the JVM's verifier wants the class loaded.
 */
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    /**
     * This is the only constructor here; appcompat's class also takes a theme resource id.
     */
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
