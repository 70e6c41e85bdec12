/*
 * Builds an AnimationConfig from a JSON description. It reads set-wide timing, looping and
 * ordering, plus one AnimatorItem for each entry of the "animators" array. Start delays, the
 * backgroundColor target and keyframe values are first passed through ExpressionEvaluator with the
 * widget's data, so they may be written as expressions. Translation values go through
 * ViewUtils.dpToPx using the widget view's context, and backgroundColor endpoints go through
 * GradientParser.parseColor. The result is held in plain public fields that ViewAnimator reads to
 * build Android animators.
 */
package app.animation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.ArrayList;
import java.util.List;

import app.expression.ExpressionEvaluator;
import app.ui.GradientParser;
import app.ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnimationConfig {

    public List<AnimatorItem> animators;
    public long duration;
    /**
     * Repeat count for every child animator. -1 stands for "infinite", and 0 means each item's own
     * loop is used instead. ViewAnimator truncates fractions when it casts this to int.
     */
    public float loop;

    public String loopMode;

    public String ordering;
    public long startDelay;

    /**
     * Returns null for null JSON; otherwise every key is optional. baseWidget must be non-null
     * because its data is read for the start delays and values.
     */
    public static AnimationConfig parse(BaseWidget baseWidget, JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        AnimationConfig animationConfig = new AnimationConfig();
        animationConfig.ordering = jSONObject.optString("ordering");
        String optString = jSONObject.optString("loop");
        // For example, "infinite" gives -1 and "3" gives 3.0. A missing key gives the empty string
        // from optString, which fails parseFloat and falls back to 0.
        if (TextUtils.equals("infinite", optString)) {
            animationConfig.loop = -1.0f;
        } else {
            try {
                animationConfig.loop = Float.parseFloat(optString);
            } catch (NumberFormatException unused) {
                animationConfig.loop = 0.0f;
            }
        }
        animationConfig.duration = jSONObject.optLong("duration", 0L);
        long j = 0;
        // The delay is evaluated against the widget data first. If the result is not a whole
        // number, such as "1.5" or empty, the stack trace is printed and the delay stays 0.
        String evaluate = ExpressionEvaluator.evaluate(jSONObject.optString("startDelay"), baseWidget.getData());
        try {
            j = Long.parseLong(evaluate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        animationConfig.startDelay = j;
        animationConfig.loopMode = jSONObject.optString("loopMode");
        JSONArray optJSONArray2 = jSONObject.optJSONArray("animators");
        if (optJSONArray2 != null) {
            ArrayList<AnimatorItem> arrayList = new ArrayList<>();
            for (int i = 0; i < optJSONArray2.length(); i++) {
                JSONObject optJSONObject = optJSONArray2.optJSONObject(i);
                // A non-object entry stays null but is still added to the list, so list positions
                // match the JSON array; ViewAnimator skips null items.
                AnimatorItem animatorItem = null;
                if (optJSONObject != null) {
                    AnimatorItem animatorItem2 = new AnimatorItem();
                    animatorItem2.duration = optJSONObject.optLong("duration");
                    String optString2 = optJSONObject.optString("loop");
                    if (TextUtils.equals("infinite", optString2)) {
                        animatorItem2.loop = -1.0f;
                    } else {
                        try {
                            animatorItem2.loop = Float.parseFloat(optString2);
                        } catch (NumberFormatException unused2) {
                            animatorItem2.loop = 0.0f;
                        }
                    }
                    animatorItem2.loopMode = optJSONObject.optString("loopMode");
                    animatorItem2.type = optJSONObject.optString("type");
                    if (TextUtils.equals(animatorItem2.getType(), "ripple")) {
                        // The ripple colour is kept as the raw string and is read only for ripple
                        // items.
                        animatorItem2.rippleColor = optJSONObject.optString("rippleColor");
                    }
                    View view = baseWidget.getView();
                    Context context = view != null ? view.getContext() : null;
                    if (TextUtils.equals(animatorItem2.getType(), "backgroundColor")) {
                        // Only the target colour is evaluated as an expression; the start colour
                        // is parsed exactly as written.
                        String evaluate2 = ExpressionEvaluator.evaluate(optJSONObject.optString("valueTo"), baseWidget.getData());
                        animatorItem2.fromColor = GradientParser.parseColor(optJSONObject.optString("valueFrom"));
                        animatorItem2.toColor = GradientParser.parseColor(evaluate2);
                    } else if ((TextUtils.equals(animatorItem2.getType(), "translateX") || TextUtils.equals(animatorItem2.getType(), "translateY")) && context != null) {
                        try {
                            float fromPx = ViewUtils.dpToPx(context, (float) optJSONObject.optDouble("valueFrom"));
                            float toPx = ViewUtils.dpToPx(context, (float) optJSONObject.optDouble("valueTo"));
                            animatorItem2.fromValue = fromPx;
                            animatorItem2.toValue = toPx;
                        } catch (Exception unused3) {
                        }
                    } else {
                        // optDouble yields NaN for a missing key, so an absent valueFrom or
                        // valueTo becomes Float.NaN.
                        animatorItem2.fromValue = (float) optJSONObject.optDouble("valueFrom");
                        animatorItem2.toValue = (float) optJSONObject.optDouble("valueTo");
                    }
                    animatorItem2.interpolator = optJSONObject.optString("interpolator");
                    String evaluate3 = ExpressionEvaluator.evaluate(optJSONObject.optString("startDelay"), baseWidget.getData());
                    long itemStartDelay = 0;
                    try {
                        itemStartDelay = Long.parseLong(evaluate3);
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                    }
                    animatorItem2.startDelay = itemStartDelay;
                    // A non-empty values array holds keyframes. Each entry is read as a string and
                    // evaluated with the widget data through parseNumber; translation keyframes
                    // also go through dpToPx when a context exists.
                    JSONArray optJSONArray3 = optJSONObject.optJSONArray("values");
                    if (optJSONArray3 != null && optJSONArray3.length() > 0) {
                        float[] fArr = new float[optJSONArray3.length()];
                        if ((TextUtils.equals(animatorItem2.getType(), "translateX") || TextUtils.equals(animatorItem2.getType(), "translateY")) && context != null) {
                            for (int i2 = 0; i2 < optJSONArray3.length(); i2++) {
                                fArr[i2] = ViewUtils.dpToPx(context, (float) parseNumber(baseWidget.getData(), optJSONArray3.optString(i2)));
                            }
                        } else {
                            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                                fArr[i3] = (float) parseNumber(baseWidget.getData(), optJSONArray3.optString(i3));
                            }
                        }
                        animatorItem2.values = fArr;
                    }
                    animatorItem = animatorItem2;
                }
                arrayList.add(animatorItem);
            }
            animationConfig.animators = arrayList;
        }
        return animationConfig;
    }

    /**
     * Evaluates str against jSONObject and parses the result as a double. Input that does not
     * parse falls back to 0, for example "abc" gives 0.0 after printing the stack trace.
     */
    public static double parseNumber(JSONObject jSONObject, String str) {
        Object obj = str;
        if (obj instanceof String) {
            String evaluate = ExpressionEvaluator.evaluate((String) obj, jSONObject);
            try {
                return Double.parseDouble(evaluate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0.0d;
            }
        } else if (!(obj instanceof Double) && !(obj instanceof Long) && !(obj instanceof Integer)) {
            return 0.0d;
        } else {
            return ((Number) obj).doubleValue();
        }
    }

    /**
     * One animated property. type names it, and either from/to, the colours for backgroundColor,
     * or values give its range. duration, startDelay, loop, loopMode and interpolator shape its
     * timing.
     */
    public static final class AnimatorItem {

        public long duration;

        public String interpolator;
        public float loop;

        public String loopMode;

        public long startDelay;
        public float fromValue;
        public float toValue;
        public int fromColor;
        public int toColor;

        public String type;

        public float[] values;

        public String rippleColor;

        public String getType() {
            return type;
        }

    }
}
