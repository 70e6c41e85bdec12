/*
 * Builds integer keyframes, handling background color specially. For that property the start
 * keyframe comes from the widget's current background color and values are parsed as colors. An
 * ARGB evaluator then blends them. Any other property parses plain integers with default 0, uses
 * integer interpolation and gets no start keyframe.
 */
package app.animation.keyframe;

import reflect.AppConfig;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.adsdk.ugeno.d.AnimatedProperty;
import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.TreeMap;

import app.ui.GradientParser;

/**
 * int类型的值变化，包括backgroundColor（颜色变化）等
 */
public final class IntKeyframeBuilder extends KeyframeBuilder {

    public IntKeyframeBuilder(Context context, BaseWidget widget, String propertyName, TreeMap<Float, String> values) {
        super(context, widget, propertyName, values);
    }

    @Override
    public final void addStartKeyframe() {
        // Only background color gets an implicit start; other properties begin at their first
        // listed fraction.
        if (property == AnimatedProperty.BACKGROUND_COLOR) {
            Keyframe keyframe = Keyframe.ofInt(0, widget.currentBackgroundColor());
            keyframes.add(keyframe);
        }
    }

    @Override
    public final void addKeyframe(float fraction, String value) {
        Keyframe keyframe = Keyframe.ofInt(fraction, property == AnimatedProperty.BACKGROUND_COLOR
                ? GradientParser.parseColor(value)
                : AppConfig.parseIntOrDefault(value, 0));
        keyframes.add(keyframe);
    }

    @Override
    public final TypeEvaluator createEvaluator() {
        // ARGB interpolation blends each color channel on its own; plain integer interpolation of
        // packed colors would pass through unrelated hues.
        if (property == AnimatedProperty.BACKGROUND_COLOR) {
            return new ArgbEvaluator();
        }
        return new IntEvaluator();
    }
}
