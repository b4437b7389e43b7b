/*
 * Parses a response body into a value with the Gson TypeAdapter. It fails when anything is left
 * after the first JSON value, and it closes the body whether parsing succeeds or fails.
 */
package t.j0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import com.google.gson.JsonIOException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class c<T> implements Converter<ResponseBody, T> {
    public final Gson a;
    public final TypeAdapter<T> b_3;

    public c(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b_3 = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = a.newJsonReader(value.charStream());
        try {
            T result = b_3.read(jsonReader);
            // A body holding two concatenated objects leaves tokens after the first one, so the
            // call fails instead of quietly returning the first.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
