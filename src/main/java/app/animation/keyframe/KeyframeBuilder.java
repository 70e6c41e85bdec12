/*
 * Base template that turns a map of percentage keys to value strings into Android
 * PropertyValuesHolders. createHolders calls buildKeyframes, which fills the shared keyframes list
 * through the subclass hooks addStartKeyframe and addKeyframe. It then wraps that list in one
 * holder using the subclass evaluator. The keyframes and holders lists are never cleared, so a
 * second createHolders call appends more keyframes and another holder.
 */
package app.animation.keyframe;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.adsdk.ugeno.d.AnimatedProperty;
import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 抽象工厂方法，负责创建android.animation.Keyframe
 */
public abstract class KeyframeBuilder {
    public final Context context;
    // 属性的名称（如：rotate，scale，translate等）
    public final String propertyName;
    // key为百分比，value为变化的值相当于百分比而言在何种位置
    public final Map<Float, String> valuesByFraction;
    public final AnimatedProperty property;
    public final BaseWidget widget;
    // Keyframe数组
    public final ArrayList keyframes;
    public final ArrayList holders;

    public KeyframeBuilder(Context context, BaseWidget widget, String propertyName, Map<Float, String> valuesByFraction) {
        this.context = context;
        this.propertyName = propertyName;
        this.valuesByFraction = valuesByFraction;
        this.holders = new ArrayList();
        this.keyframes = new ArrayList();
        // The property is resolved from the name once here, and subclasses branch on it.
        this.property = AnimatedProperty.forName(propertyName);
        this.widget = widget;
    }

    public abstract void addStartKeyframe();

    public abstract void addKeyframe(float fraction, String value);

    public abstract TypeEvaluator createEvaluator();

    /**
     * 获取属性的类型
     */
    public String getType() {
        return property.valueType();
    }

    /**
     * 将字符串转为android.animation.Keyframe
     */
    public final void buildKeyframes() {
        // A null or empty map adds no keyframes at all, not even the start keyframe.
        if (valuesByFraction == null || valuesByFraction.size() <= 0) {
            return;
        }
        // 是否含有0
        boolean containZero = valuesByFraction != null && valuesByFraction.size() > 0
                ? valuesByFraction.containsKey(0.0f)
                : false;
        // Without an explicit 0% entry, the start keyframe captures the widget's current value so
        // the animation begins where the view already is.
        if (!containZero) {
            addStartKeyframe();
        }

        // Keys are percentages divided by 100 into fractions; with a TreeMap they arrive
        // ascending, e.g. {50:"1", 100:"2"} gives fractions 0.5 and 1.0 after the start keyframe.
        for (Map.Entry<Float, String> entry : valuesByFraction.entrySet()) {
            if (entry == null) {
                continue;
            }
            addKeyframe(entry.getKey() / 100f, entry.getValue());
        }
        // 如果没有100%的属性，那还得补1个100%
        if (valuesByFraction != null && valuesByFraction.size() > 0 && valuesByFraction instanceof TreeMap) {
            TreeMap<Float, String> map = (TreeMap<Float, String>) valuesByFraction;
            float lastKey = map.lastKey();
            // E.g. a last key of 80 with value "3" adds a keyframe at fraction 1 repeating "3",
            // holding the final value until the end.
            if (lastKey != 100) {
                addKeyframe(1f, valuesByFraction.get(lastKey));
            }
        }
    }

    /**
     * 根据属性名称创建PropertyValuesHolder的集合
     */
    public ArrayList createHolders() {
        String propertyName = property.propertyName();
        buildKeyframes();
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(propertyName, (Keyframe[]) keyframes.toArray(new Keyframe[0]));
        TypeEvaluator evaluator = createEvaluator();
        // When no evaluator is returned, the holder keeps its default interpolation.
        if (evaluator != null) {
            holder.setEvaluator(evaluator);
        }
        holders.add(holder);
        return holders;
    }
}
