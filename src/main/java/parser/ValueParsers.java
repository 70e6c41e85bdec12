package parser;

import android.util.JsonReader;

import java.io.IOException;

/** Parsers of plain numbers, points and colours (scale and integer values have their own parsers). */
public enum ValueParsers implements ValueParser<Object> {
    FLOAT {
        @Override
        public Object parse(JsonReader reader, float scale) throws IOException {
            return JsonUtils.readNumber(reader) * scale;
        }
    },
    POINT {
        @Override
        public Object parse(JsonReader reader, float scale) throws IOException {
            return JsonUtils.readPoint(reader, scale);
        }
    },
    COLOR {
        @Override
        public Object parse(JsonReader reader, float scale) throws IOException {
            return JsonUtils.readColor(reader);
        }
    }
}
