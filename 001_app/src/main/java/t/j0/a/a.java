/*
 * Retrofit converter factory that turns Java types into JSON request bodies and turns JSON
 * response bodies back into Java types. All converters share one Gson instance. For each requested
 * type the factory looks up a Gson TypeAdapter and wraps it in b for requests or c for responses.
 */
package t.j0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class a extends Converter.Factory {
    public final Gson a_4;

    public a(Gson gson) {
        this.a_4 = gson;
    }

    /**
     * Builds the factory around a Gson with default settings.
     */
    public static a a() {
        return new a(new Gson());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                         Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter lookup happens once, when Retrofit asks for a converter, so each later
        // convert call reuses the adapter.
        TypeAdapter<?> adapter = a_4.getAdapter(TypeToken.get(type));
        return new b<>(a_4, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                              Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = a_4.getAdapter(TypeToken.get(type));
        return new c<>(a_4, adapter);
    }
}
