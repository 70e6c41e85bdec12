package render.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bytedance.adsdk.lottie.ox.ox.s;

import core.AnimationDrawable;
import core.TextLayerData;

/** Base of the layers that draw Android views: the layer's size, text key and styles. Draws nothing itself. */
public class CustomLayer extends com.bytedance.adsdk.lottie.ox.ox.OooO0O0_2 {
    public final TextLayerData layerData;

    public CustomLayer(AnimationDrawable lottieDrawable, s layerModel) {
        super(lottieDrawable, layerModel);
        this.layerData = layerModel.layerData;
    }

    @Override
    public void OooO0Oo(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        OooO0oO(parentAlpha);
    }
}
