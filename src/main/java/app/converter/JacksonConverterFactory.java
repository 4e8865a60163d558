/*
 * Plugs Jackson into Retrofit. For each declared request or response type, the shared ObjectMapper
 * resolves a JavaType and builds an ObjectWriter or ObjectReader bound to that type, which is then
 * wrapped in the matching converter. Annotations are not looked at and neither method returns
 * null, so this factory claims every type it is asked about.
 */
package app.converter;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JacksonConverterFactory extends Converter.Factory {

    public final ObjectMapper mapper;

    public JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                 Annotation[] methodAnnotations, Retrofit retrofit) {
        // constructType keeps generic arguments, so List<Order> stays a list of Order rather than
        // a raw List, and its elements deserialize to the right class.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        return new JacksonRequestBodyConverter<>(writer);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                  Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new JacksonResponseBodyConverter<>(reader);
    }
}
