/*
 * Serializes an outgoing value to JSON bytes with the given ObjectWriter and wraps them in an
 * OkHttp RequestBody whose type is application/json; charset=UTF-8.
 */
package app.converter;

import com.fasterxml.jackson.databind.ObjectWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

public final class JacksonRequestBodyConverter<T> implements Converter {

    public static final MediaType MEDIA_TYPE;

    static {
        MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    }

    public final ObjectWriter writer;

    public JacksonRequestBodyConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        byte[] content = writer.writeValueAsBytes(value);
        Intrinsics.checkNotNullExpressionValue(content, "content");
        int length = content.length;
        // Offset 0 with a count equal to the array length covers the whole array, so 42 bytes
        // gives the range 0..42 and the check passes.
        Util.checkOffsetAndCount(content.length, 0, length);
        return RequestBody.create(MEDIA_TYPE, content, 0, length);
    }
}
