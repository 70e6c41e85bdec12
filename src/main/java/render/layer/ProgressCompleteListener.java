package render.layer;

import com.bytedance.adsdk.lottie.ox.ox.BaseLayer;

import animation.KeyframeAnimation;

/**
 * Listener that, once a keyframe animation completes, shows the layer only when its in/out
 * animation value is exactly 1 and hides it otherwise.
 */
public final class ProgressCompleteListener implements KeyframeAnimation.AnimationListener {
    public final BaseLayer layer;

    @Override
    public final void onComplete() {
        // Passes whether the layer's in/out progress has reached 1.
        BaseLayer.setVisible(this.layer, this.layer.inOutAnimation.getFloatValue() == 1.0f);
    }

    public ProgressCompleteListener(BaseLayer layer) {
        this.layer = layer;
    }
}
