package app.converter;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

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
            // The reader is created once and cached on the body, so later calls reuse it. Charset
            // comes from the Content-Type header, falling back to UTF-8 when there is no media type
            // or no charset parameter.
            Reader bodyReader = body.charStream();
            return localReader.readValue(bodyReader);
        } finally {
            body.close();
        }
    }
}
