package parser;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one animated value (a keyframe's start or end value) from JSON, scaled by {@code scale}.
 * The contract has two names: an implementer overrides either {@code parse} or
 * {@code parseScaledInt}, and each falls back to the other, so callers may use either.
 */
public interface ValueParser<V> {
    default V parse(JsonReader reader, float scale) throws IOException {
        return parseScaledInt(reader, scale);
    }

    default V parseScaledInt(JsonReader reader, float scale) throws IOException {
        return parse(reader, scale);
    }
}
