/*
 * Retries image preloading once after the posted delay, and does nothing if the disk-cache clear
 * still hasn't finished.
 */
package app.moreapps;

class DelayedImageReload implements Runnable {

    final AppListListener appListListener;

    DelayedImageReload(AppListListener app){
        appListListener = app;
    }

    @Override
    public void run() {
        if (appListListener.manager.cacheReady) {
            appListListener.manager.preloadImages(appListListener.context);
        }
    }
}
