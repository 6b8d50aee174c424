/*
 * Query.find builds the entries URL from the Config host, sends it on one shared OkHttp client and
 * posts the parsed entries or an error to the main looper; unlike the SDK, a query takes no
 * filter, order or limit.
 */
package com.contentstack.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Contentstack SDK: a stack of the content delivery API. A query asks the host
 * for the entries of a content type in the environment ({host}v3/content_types/{type}/entries),
 * with the stack's api key and delivery token, and answers on the main thread.
 */
public class Stack {
    private static final OkHttpClient client = new OkHttpClient();

    private final String apiKey;
    private final String deliveryToken;
    private final String environment;
    private final Config config;

    Stack(String apiKey, String deliveryToken, String environment, Config config) {
        this.apiKey = apiKey;
        this.deliveryToken = deliveryToken;
        this.environment = environment;
        this.config = config;
    }

    public ContentType contentType(String contentType) {
        return new ContentType(contentType);
    }

    /** A content type of the stack. */
    public class ContentType {
        private final String name;

        ContentType(String name) {
            this.name = name;
        }

        public Query query() {
            return new Query(name);
        }
    }

    /** A query for the entries of a content type. */
    public class Query {
        private final String contentType;

        Query(String contentType) {
            this.contentType = contentType;
        }

        public void find(final QueryResultsCallBack callBack) {
            HttpUrl url = HttpUrl.get(config.host).newBuilder()
                    .addPathSegments("v3/content_types")
                    .addPathSegment(contentType)
                    .addPathSegment("entries")
                    .addQueryParameter("environment", environment)
                    .build();
            Request request = new Request.Builder().url(url)
                    .header("api_key", apiKey)
                    .header("access_token", deliveryToken)
                    .build();
            final Handler main = new Handler(Looper.getMainLooper());
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callBack.onCompletion(ResponseType.NETWORK, null, new Error(e.getMessage())));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    QueryResult result = null;
                    Error error = null;
                    try {
                        String body = response.body().string();
                        if (!response.isSuccessful()) {
                            error = new Error(response.code() + " " + body);
                        } else {
                            JSONArray entries = new JSONObject(body).getJSONArray("entries");
                            List<QueryResult.Entry> found = new ArrayList<>();
                            for (int i = 0; i < entries.length(); i++) {
                                found.add(new QueryResult.Entry(entries.getJSONObject(i)));
                            }
                            result = new QueryResult(found);
                        }
                    } catch (Exception e) {
                        error = new Error(e.getMessage());
                    } finally {
                        response.close();
                    }
                    final QueryResult queryResult = result;
                    final Error queryError = error;
                    main.post(() -> callBack.onCompletion(ResponseType.NETWORK, queryResult, queryError));
                }
            });
        }
    }
}
