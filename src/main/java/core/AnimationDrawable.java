/*
 * Draws a Composition at one progress value. setComposition builds the root layer tree, and
 * setProgress or setFrame push progress into it. draw maps composition coordinates onto the
 * drawable's bounds and hands that matrix and the alpha to the root layer. Progress set before a
 * composition exists is kept and applied when the layers are built.
 */
package core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.adsdk.lottie.ox.ox.CompositionLayer;
import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

/**
 * Draws a parsed animation at one frame, scaled into the drawable's bounds (or at the
 * composition's size when the bounds are empty). Text layers take their texts from textDelegate,
 * view layers draw customView.
 */
public class AnimationDrawable extends Drawable {
    public TextDelegate textDelegate;
    public View customView;
    private final Context context;
    private final Matrix matrix = new Matrix();
    private Composition composition;
    public CompositionLayer compositionLayer;
    /**
     * Kept so setComposition can apply it to a newly built layer tree.
     */
    private float progress;
    private int alpha = 255;

    public AnimationDrawable(Context context) {
        this.context = context;
    }

    /** Builds the layers; set textDelegate before, as the text layers read it here. */
    public void setComposition(Composition composition) {
        this.composition = composition;
        // The root layer gets a new default LayerModel on every call.
        compositionLayer = new CompositionLayer(this, new LayerModel(), composition, context);
        compositionLayer.setProgress(progress);
        invalidateSelf();
    }

    public Composition getComposition() {
        return composition;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (compositionLayer != null) {
            compositionLayer.setProgress(progress);
        }
        invalidateSelf();
    }

    public void setFrame(float frame) {
        // Needs a composition first. Example: start frame 10, duration 40 and frame 30 give
        // progress 0.5.
        setProgress((frame - composition.startFrame) / composition.getDurationFrames());
    }

    @Override
    public void draw(Canvas canvas) {
        if (compositionLayer == null) {
            return;
        }
        Rect bounds = getBounds();
        Rect size = composition.bounds;
        matrix.reset();
        // With empty bounds or an empty composition size the matrix stays identity and drawing
        // happens at composition size. Bounds of 200×100 over a 100×100 composition scale x by 2
        // and y by 1.
        if (!bounds.isEmpty() && !size.isEmpty()) {
            matrix.preTranslate(bounds.left, bounds.top);
            matrix.preScale(bounds.width() / (float) size.width(), bounds.height() / (float) size.height());
        }
        compositionLayer.draw(canvas, matrix, alpha);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 means no intrinsic size until a composition is set.
        return composition == null ? -1 : composition.bounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return composition == null ? -1 : composition.bounds.height();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever is drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
