/*
 * Supplies Retrofit with Moshi-based converters. Each direction builds a Moshi adapter from the
 * target type and the JsonQualifier annotations, then wraps it in a request or response body
 * converter. Three flags can wrap the adapter in nullSafe, failOnUnknown or serializeNulls. The
 * response side also passes the Moshi instance and whether a LenientJson annotation is present.
 */
package app.net;

import com.welsalia.base.net.convert.LenientJson;
import com.welsalia.base.net.convert.MoshiRequestBodyConverter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    public final Moshi moshi;
    /**
     * All three flags are final and the only constructor sets them false, so the adapter wrappers
     * are never applied.
     */
    public final boolean nullSafe;
    public final boolean failOnUnknown;
    public final boolean serializeNulls;

    public JsonConverterFactory(Moshi moshi) {
        this.moshi = moshi;
        this.nullSafe = false;

        this.failOnUnknown = false;
        this.serializeNulls = false;
    }

    /**
     * Builds the adapter like responseBodyConverter, but skips the LenientJson check and
     * wraps the adapter in MoshiRequestBodyConverter.
     */
    @Override
    public final Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Qualifiers come from the parameter annotations only, and methodAnnotations is not read.
        Set qualifiers =
                jsonQualifiers(annotations);
        com.squareup.moshi.JsonAdapter adapter =
                moshi.adapter(type, qualifiers, null);

        if (nullSafe) {
            adapter = adapter.nullSafe();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        return new MoshiRequestBodyConverter(adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Set qualifiers = jsonQualifiers(annotations);
        com.squareup.moshi.JsonAdapter adapter = moshi.adapter(type, qualifiers, null);
        if (nullSafe) {
            adapter = adapter.nullSafe();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        // lenient is true when any annotation is a LenientJson; lenient and moshi both go to
        // MoshiResponseBodyConverter.
        boolean lenient = false;
        // For annotations [Foo, LenientJson, Bar] the loop stops at index 1, and an empty array
        // leaves lenient false.
        int i = 0;
        while (true) {
            if (i >= annotations.length) {
                break;
            }
            if (annotations[i] instanceof LenientJson) {
                lenient = true;
                break;
            }
            i++;
        }
        return new MoshiResponseBodyConverter<>(adapter, moshi, lenient);
    }

    /** Returns a set containing only {@link java.lang.annotation.Annotation Annotations} that are annotated with
     * {@link JsonQualifier}. There are no restrictions on matching retention or target. */
    public static Set<? extends Annotation> jsonQualifiers(Annotation[] annotations) {
        // The set is created lazily, so when nothing qualifies the shared empty set is returned
        // without allocating. LinkedHashSet keeps annotation order, and the result is read-only
        // either way.
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

}
