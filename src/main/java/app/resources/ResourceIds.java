/*
 * Holds two integer resource ids as constants that javac inlines into callers.
 */
package app.resources;

public abstract class ResourceIds {

    public static final int resourceId7f110004 = 2131820548;
    public static final int resourceId7f110239 = 2131821113;
}
