/*
 * Builds a Retrofit client for a base URL that converts bodies with the app-wide Gson from
 * JsonMapperProvider and adapts calls through NetworkCallAdapterFactory. Each call returns a new
 * Retrofit instance, while the Gson instance is shared across them.
 */
package app.network4;

import com.google.gson.Gson;

import java.util.Objects;

import app.json.JsonMapperProvider;
import app.network2.NetworkCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static Retrofit buildRetrofit(String baseUrl) {
        // The shared Gson instance is created lazily on first use
        if (JsonMapperProvider.gson == null) {
            JsonMapperProvider.gson = JsonMapperProvider.gsonBuilder.create();
        }
        Gson gson = JsonMapperProvider.gson;
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit throws IllegalArgumentException here for a URL it cannot parse or one whose
        // path does not end in a slash.
        builder.baseUrl(baseUrl);
        Objects.requireNonNull(gson, "gson == null");
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(NetworkCallAdapterFactory.create());
        return builder.build();
    }
}
