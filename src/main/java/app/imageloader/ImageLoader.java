package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Loads an image from a URL. The callback may come on any thread, with null when loading failed.
 */
public interface ImageLoader {

    interface OnBitmapLoaded {
        void dq(Bitmap bitmap);
    }

    void dq(Context context, String url, OnBitmapLoaded callback);
}
