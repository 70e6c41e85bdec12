package animation;

import android.graphics.Rect;

import com.airbnb.lottie.LottieComposition;

/**
 * The frame range, frame rate and size that keyframes are timed against while parsing, on the
 * served Lottie composition (its warnings list included).
 */
public class Composition extends LottieComposition {
    public final Rect bounds = new Rect();
    public float startFrame;
    public float endFrame;
    public float frameRate;

    public void warn(String warning) {
        addWarning(warning);
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public float getStartFrame() {
        return startFrame;
    }

    @Override
    public float getEndFrame() {
        return endFrame;
    }

    @Override
    public float getFrameRate() {
        return frameRate;
    }

    @Override
    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
