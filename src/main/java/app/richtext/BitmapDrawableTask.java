/*
 * Main-thread task that wraps a loaded bitmap in a BitmapDrawable using the owning view's
 * resources, then places it through applyDrawable by the view's direction.
 */
package app.richtext;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableTask implements Runnable {
    public final BitmapCallback callback;
    public final Bitmap bitmap;

    public BitmapDrawableTask(BitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        BitmapDrawable drawable = new BitmapDrawable(DrawableTextView.contextOf(callback.owner).getResources(), bitmap);
        callback.owner.applyDrawable(drawable);
    }
}
