/*
 * Receives a loaded bitmap for a DrawableTextView and, when it is not null, posts a
 * BitmapDrawableTask to the main thread to show it.
 */
package app.richtext;

import android.graphics.Bitmap;

import app.imageloader.ImageLoader;

import app.ui.ViewUtils;

public final class BitmapCallback implements ImageLoader.OnBitmapLoaded {
    public final DrawableTextView owner;

    public BitmapCallback(DrawableTextView owner) {
        this.owner = owner;
    }

    @Override
    public void dq(Bitmap bitmap) {
        if (bitmap == null) return;
        ViewUtils.runOnMainThread(new BitmapDrawableTask(this, bitmap));
    }
}
