package app.converter;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.nio.charset.Charset;

import yn.MediaType;
import yn.ResponseBody;

import retrofit.Converter;

public final class JacksonResponseBodyConverter<T> implements Converter {

    public final ObjectReader reader;

    public JacksonResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        try {
            ObjectReader localReader = reader;
            // The reader is created once and cached on the body, so later calls reuse it.
            ResponseBody.a_2 bodyReader = body.a;
            if (bodyReader == null) {
                MediaType mediaType;
                Charset charset;
                // Charset comes from the Content-Type header. It falls back to wm.a_2.b when there
                // is no media type or no charset parameter.
                bodyReader = new ResponseBody.a_2(body.c(),
                        (charset = (mediaType = body.b()) == null ? null : mediaType.charset(wm.a_2.b)) == null ? wm.a_2.b : charset);
                body.a = bodyReader;
            }
            return localReader.readValue(bodyReader);
        } finally {
            body.close();
        }
    }
}
