package app.converter;

import com.fasterxml.jackson.databind.ObjectWriter;

import hk.Intrinsics;

import java.io.IOException;
import java.util.regex.Pattern;

import yn.MediaType;
import yn.d0_2;

import retrofit.Converter;

public final class JacksonRequestBodyConverter<T> implements Converter {

    /**
     * Every request body this converter produces is labelled JSON in UTF-8.
     */
    public static final MediaType MEDIA_TYPE;

    static {
        Pattern pattern = MediaType.d;
        MEDIA_TYPE = MediaType.a_2.a("application/json; charset=UTF-8");
    }

    public final ObjectWriter writer;

    public JacksonRequestBodyConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        // The whole value is serialized into memory before the body is built.
        byte[] content = writer.writeValueAsBytes(value);
        Intrinsics.f(content, "content");
        int length = content.length;
        zn.b_2.c(content.length, 0, length);
        // Wraps the entire serialized array with its full length, so the body size equals the byte
        // count written.
        return new d0_2(MEDIA_TYPE, content, length, 0);
    }
}
