/*
 * A list row that inflates listview_item_image into itself and loads an ImageInfo's URL into its
 * imageView with Glide. setImageUrl sizes the request from the screen width and from
 * clampToScreenSize, and a listener resizes vForeground to the loaded drawable's intrinsic size.
 * UrlImageAdapter creates these rows or reuses them and calls setImageUrl for each position.
 */
package library;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import nu.raldeza.effect.R;

public class ImageItemView extends RelativeLayout {

    public ImageItemView(Context context) {
        super(context);
        inflateLayout();
        initListeners();
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.listview_item_image, this);
        }
    }

    private void initListeners() {
    }

    /**
     * Width in pixels of the current orientation, so rotating the device changes the result. If
     * the window service is unavailable it returns 500.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            return point.x;
        } else {
            return 500;
        }
    }

    // Returns the larger of the screen's longer side and the given width.
    private int clampToScreenSize(int providedWidth) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // For example, a 1080x1920 portrait screen gives 1920. With maxWidth 800 the result is
            // 1920, and with maxWidth 2500 it is 2500.
            int width = (point.x < point.y) ? point.y : point.x;
            return (width < providedWidth) ? providedWidth : width;
        } else {
            // This fallback ignores providedWidth.
            return 500;
        }
    }

    public void setImageUrl(ImageInfo imageInfo) {
        int repImgWidth = clampToScreenSize(imageInfo.maxWidth);
        // The setters' return values are dropped, so each option takes effect only because it
        // changes this same object.
        BaseRequestOptions<?> requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.error(R.drawable.loading);
        // The width is the screen width and the height is the clamped size. On a 1080x1920
        // portrait screen with maxWidth 800 this is override(1080, 1920), and fitCenter then
        // scales the image to fit that box while keeping its aspect ratio.
        requestOptions.override(getScreenWidth(), repImgWidth);
        requestOptions.fitCenter();
        Glide.with(getContext()).load(imageInfo.imageUrl).apply(requestOptions).listener(
                new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide, which shows the error
                        // drawable.
                        return false;
                    }

                    // Sizes the foreground view to the loaded drawable.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource == null) {
                            return false;
                        }

                        View vForeground = findViewById(R.id.vForeground);
                        vForeground.getLayoutParams().width = resource.getIntrinsicWidth();
                        vForeground.getLayoutParams().height = resource.getIntrinsicHeight();
                        // Returning false also lets Glide put the drawable into imageView. The
                        // layout params are changed in place on the existing object.
                        return false;
                    }
                }
        ).into((ImageView) findViewById(R.id.imageView));
    }
}
