/*
 * Animates a two-axis property by keeping parallel X and Y keyframe lists. Each value string is a
 * JSON array of two numbers split across those lists. createHolders overrides the base to emit two
 * holders, named by appending X and Y to the property name, which share one float evaluator. Only
 * translate and scale get start keyframes from the widget, and only translate values are converted
 * from dp to px.
 */
package app.animation.keyframe;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.d.AnimatedProperty;
import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.ArrayList;
import java.util.Map;

import app.ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * X轴与Y轴同时变化的属性（如translate、scale等）
 */
public final class XYKeyframeBuilder extends KeyframeBuilder {
    /**
     * Y counterpart of the inherited keyframes list, which holds the X values; both get entries at
     * the same fractions.
     */
    public final ArrayList keyframesY = new ArrayList();

    public XYKeyframeBuilder(Context context, BaseWidget widget, String propertyName, Map<Float, String> valuesByFraction) {
        super(context, widget, propertyName, valuesByFraction);
    }

    @Override
    public final ArrayList createHolders() {
        String propertyName = property.propertyName();
        buildKeyframes();
        // E.g. a resolved name of scale gives holders for scaleX and scaleY, each from its own
        // list.
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(propertyName + "X", (Keyframe[]) keyframes.toArray(new Keyframe[0]));
        holders.add(holder);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe(propertyName + "Y", (Keyframe[]) keyframesY.toArray(new Keyframe[0]));
        holders.add(holderY);

        // One evaluator instance serves both holders, set directly rather than through
        // createEvaluator.
        FloatEvaluator evaluator = new FloatEvaluator();
        holder.setEvaluator(evaluator);
        holderY.setEvaluator(evaluator);
        return holders;
    }

    @Override
    public final void addStartKeyframe() {
        Keyframe keyframe = null;
        Keyframe keyframeY = null;
        switch (property) {
            case TRANSLATE:
                keyframe = Keyframe.ofFloat(0, widget.currentTranslationX());
                keyframeY = Keyframe.ofFloat(0, widget.currentTranslationY());
                break;
            case SCALE:
                keyframe = Keyframe.ofFloat(0, widget.currentScaleX());
                keyframeY = Keyframe.ofFloat(0, widget.currentScaleY());
                break;
        }

        // Other properties add nothing, so their lists begin at the first listed fraction.
        if (keyframe != null) {
            keyframes.add(keyframe);
        }
        if (keyframeY != null) {
            keyframesY.add(keyframeY);
        }
    }

    @Override
    public final void addKeyframe(float fraction, String value) {
        Context context = this.context;
        // Empty values are skipped, so that fraction gets no keyframe on either axis.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(value);
            // Any array without exactly two elements is ignored, which keeps the X and Y lists the
            // same length.
            if (array.length() != 2) {
                return;
            }
            // optDouble yields NaN for a non-numeric element, and that NaN is stored in the
            // keyframe.
            float x = (float) array.optDouble(0);
            float y = (float) array.optDouble(1);
            if (property == AnimatedProperty.TRANSLATE) {
                // E.g. "[10, 20]" for translate becomes 10 dp and 20 dp in px, while a scale pair
                // stays as given.
                x = ViewUtils.dpToPx(context, x);
                y = ViewUtils.dpToPx(context, y);
            }
            Keyframe keyframe = Keyframe.ofFloat(fraction, x);
            keyframes.add(keyframe);
            keyframe = Keyframe.ofFloat(fraction, y);
            keyframesY.add(keyframe);
        } catch (JSONException e) {
            // Malformed JSON is logged and that fraction is skipped on both axes.
            e.printStackTrace();
        }
    }

    @Override
    public final TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }
}
