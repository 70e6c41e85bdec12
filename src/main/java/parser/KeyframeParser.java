package parser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.io.IOException;

import animation.Composition;
import keyframes.Keyframe;
import shape.PathKeyframe;

/** Reads one keyframe: {"t": frame, "s": start, "e": end, "h": hold, "o"/"i": easing, "to"/"ti": tangents}. */
public final class KeyframeParser {
    private KeyframeParser() {
    }

    /**
     * An unanimated value gives a static keyframe. Without "i" and "o" the easing is linear; a
     * hold ("h": 1) keeps the start value up to the next keyframe. A point value with tangents
     * gives a {@link PathKeyframe}. With multiDimensional, each easing part may be an array per
     * dimension; the first entry is used.
     */
    public static Keyframe parse(JsonReader reader, Composition composition, float scale, ValueParser valueParser, boolean animated, boolean multiDimensional) throws IOException {
        if (!animated) {
            return new Keyframe(valueParser.parse(reader, scale));
        }
        float startFrame = 0;
        Object startValue = null, endValue = null;
        boolean hold = false;
        PointF in = null, out = null, tangentIn = null, tangentOut = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "h":
                    hold = reader.nextInt() == 1;
                    break;
                case "i":
                    in = JsonUtils.readPoint(reader, 1f);
                    break;
                case "o":
                    out = JsonUtils.readPoint(reader, 1f);
                    break;
                case "ti":
                    tangentIn = JsonUtils.readPoint(reader, scale);
                    break;
                case "to":
                    tangentOut = JsonUtils.readPoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        Interpolator interpolator = null;
        if (hold) {
            endValue = startValue;
        } else if (in != null && out != null) {
            interpolator = new PathInterpolator(clamp(out.x), out.y, clamp(in.x), in.y);
        } else {
            interpolator = new LinearInterpolator();
        }
        if (startValue instanceof PointF && (tangentIn != null || tangentOut != null)) {
            PathKeyframe keyframe = new PathKeyframe(composition, (PointF) startValue, (PointF) endValue, interpolator, startFrame);
            keyframe.pathCp1 = tangentOut;
            keyframe.pathCp2 = tangentIn;
            keyframe.createPath();
            return keyframe;
        }
        return new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
    }

    private static float clamp(float x) {
        return Math.max(0f, Math.min(1f, x));
    }
}
