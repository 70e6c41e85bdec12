/*
 * Turns a Retrofit response body into a value of type T through a Moshi adapter, reading leniently
 * or strictly depending on the flag.
 */
package app.net;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body through the Moshi adapter; a method marked with LenientJson
 * (lenient) is read leniently.
 */
final class MoshiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final JsonAdapter<T> adapter;
    private final boolean lenient;

    MoshiResponseBodyConverter(JsonAdapter<T> adapter, Moshi moshi, boolean lenient) {
        this.adapter = adapter;
        this.lenient = lenient;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        // Try-with-resources closes the body on both success and failure.
        try (ResponseBody value = body) {
            JsonReader reader = JsonReader.of(value.source());
            reader.setLenient(lenient);
            T result = adapter.fromJson(reader);
            // After the value is read, anything left in the body other than the end of the
            // document, such as a second JSON value, makes the read fail.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        }
    }
}
