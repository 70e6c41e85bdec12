package parser;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/** JSON helpers shared by the value parsers. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** A number, or the first number of an array (the rest of the array is skipped). */
    public static float readNumber(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }

    /** [x, y, ...], two bare numbers (inside an opened array) or {"x": x, "y": y}, scaled. */
    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        float x = 0, y = 0;
        JsonToken token = reader.peek();
        if (token == JsonToken.BEGIN_OBJECT) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("x")) {
                    x = readNumber(reader);
                } else if (name.equals("y")) {
                    y = readNumber(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            if (token == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
            }
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            if (token == JsonToken.BEGIN_ARRAY) {
                reader.endArray();
            }
        }
        return new PointF(x * scale, y * scale);
    }

    /**
     * [r, g, b(, a)] (or those numbers bare, inside an opened array) in 0..1, or 0..255 when any
     * part is above 1, to an ARGB int.
     */
    public static int readColor(JsonReader reader) throws IOException {
        boolean array = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (array) {
            reader.beginArray();
        }
        double[] c = {0, 0, 0, 1};
        for (int i = 0; reader.hasNext(); i++) {
            double v = reader.nextDouble();
            if (i < 4) {
                c[i] = v;
            }
        }
        if (array) {
            reader.endArray();
        }
        double max = c[0] > 1 || c[1] > 1 || c[2] > 1 || c[3] > 1 ? 255 : 1;
        return Color.argb((int) (c[3] / max * 255), (int) (c[0] / max * 255), (int) (c[1] / max * 255), (int) (c[2] / max * 255));
    }
}
