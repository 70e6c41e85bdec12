package render.layer;

import animation.KeyframeAnimation;

public final class ProgressCompleteListener implements KeyframeAnimation.AnimationListener {
    public final com.bytedance.adsdk.lottie.ox.ox.OooO0O0_2 layer;

    /**
     * Exact float comparison: a progress that ends just below 1.0f reports false.
     */
    @Override
    public final void onComplete() {
        // Passes whether the layer's in/out progress has reached 1.
        com.bytedance.adsdk.lottie.ox.ox.OooO0O0_2.OooO(this.layer, this.layer.OooOOo.getFloatValue() == 1.0f);
    }

    public ProgressCompleteListener(com.bytedance.adsdk.lottie.ox.ox.OooO0O0_2 layer) {
        this.layer = layer;
    }
}
