package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Holds the image loader the widgets use. The host may set its own; the default reads the URL on
 * a new thread and decodes it.
 */
public final class ImageLoaderConfig {
    private static final ImageLoaderConfig INSTANCE = new ImageLoaderConfig();

    public ImageLoader imageLoader = (context, url, callback) -> new Thread(() -> {
        Bitmap bitmap = null;
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.dq(bitmap);
    }).start();

    public static ImageLoaderConfig getInstance() {
        return INSTANCE;
    }
}
