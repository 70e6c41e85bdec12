package render.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bytedance.adsdk.lottie.ox.ox.BaseLayer;
import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

import core.AnimationDrawable;
import core.TextLayerData;

/** Base of the layers that draw Android views: the layer's size, text key and styles. Draws nothing itself. */
public class CustomLayer extends BaseLayer {
    public final TextLayerData layerData;

    public CustomLayer(AnimationDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        this.layerData = layerModel.layerData;
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        setCurrentAlpha(parentAlpha);
    }
}
