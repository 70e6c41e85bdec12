/*
 * Turns percentage-keyed value strings into float keyframes for single-value properties such as
 * translation, scale, rotation, alpha and border radius. The base class's buildKeyframes drives
 * it: addStartKeyframe reads the widget's present value for fraction 0, and addKeyframe parses
 * each entry into a float. addKeyframe converts translate-prefixed names and border radius from dp
 * to px. createEvaluator supplies float interpolation for the resulting holder.
 */
package app.animation.keyframe;

import reflect.AppConfig;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.adsdk.ugeno.d.AnimatedProperty;
import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.TreeMap;

import app.ui.ViewUtils;

/**
 * 关键帧浮点类型数字处理，兼容translateX、alpha、scale、rotate等
 */
public final class FloatKeyframeBuilder extends KeyframeBuilder {
    public FloatKeyframeBuilder(Context context, BaseWidget widget, String propertyName, TreeMap<Float, String> valuesByFraction) {
        super(context, widget, propertyName, valuesByFraction);
    }

    @Override
    public final void addStartKeyframe() {
        // Any property not matched below starts from 0.
        float value = 0;
        switch (property) {
            // translateX
            case TRANSLATE_X:
                value = widget.currentTranslationX();
                break;
            // translateY
            case TRANSLATE_Y:
                value = widget.currentTranslationY();
                break;
            // scaleX
            case SCALE_X:
                value = widget.currentScaleX();
                break;
            // scaleY
            case SCALE_Y:
                value = widget.currentScaleY();
                break;
            // rotateX
            case ROTATE_X:
                value = widget.currentRotationX();
                break;
            // rotateY
            case ROTATE_Y:
                value = widget.currentRotationY();
                break;
            // rotateZ
            case ROTATE_Z:
                value = widget.currentRotation();
                break;
            // alpha
            case ALPHA:
                value = widget.currentAlpha();
                break;
            // borderRadius
            case BORDER_RADIUS:
                value = widget.currentBorderRadius();
                break;
        }
        // Fraction 0 pins the animation start to the widget's current state.
        Keyframe keyframe = Keyframe.ofFloat(0, value);
        keyframes.add(keyframe);
    }

    @Override
    public final void addKeyframe(float fraction, String value) {
        // Matching by prefix lets every property name that begins with the translate template name
        // take the dp conversion, whatever its axis suffix.
        String prefix = AnimatedProperty.TRANSLATE.templateName();
        Keyframe keyframe = null;
        // translate、borderRadius的单位为dp，需要转为px
        if (propertyName.startsWith(prefix) || property == AnimatedProperty.BORDER_RADIUS) {
            // Unparsable text falls back to 0 before conversion, e.g. "12" at 50% becomes a
            // keyframe at fraction 0.5 holding 12 dp expressed in px.
            keyframe = Keyframe.ofFloat(fraction, ViewUtils.dpToPx(context, AppConfig.parseFloatOrDefault(0f, value)));
        } else {
            // Scale, rotation and alpha values are unitless, so they are used as parsed.
            keyframe = Keyframe.ofFloat(fraction, AppConfig.parseFloatOrDefault(0f, value));
        }
        keyframes.add(keyframe);
    }

    @Override
    public final TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }
}
