/*
 * Adapts a Retrofit Callback to the app's ResponseCallback, turning each call's outcome into
 * either onSuccess with the response body or onResponseFailed with a NetworkResult. Transport
 * failures arrive through onFailure and are wrapped as NetworkResult.NetworkThrowable; non-2xx
 * responses arrive through onResponse and the injected converter builds the NetworkResult to
 * report.
 */
package app.network4;

import android.util.Log;

import java.io.IOException;

import app.network.ResponseCallback;
import app.network3.NetworkResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class RetrofitCallback<R, E> implements Callback<R> {
    private static final String TAG = "a";
    private final ResponseCallback<R, E> networkCallback;
    /**
     * Turns a non-successful response into the error NetworkResult; its convert may throw
     * IOException, which onResponse catches.
     */
    private final Converter<Response<R>, NetworkResult<E>> errorResponseConverter;

    public RetrofitCallback(ResponseCallback<R, E> networkCallback, Converter<Response<R>, NetworkResult<E>> errorResponseConverter) {
        this.networkCallback = networkCallback;
        this.errorResponseConverter = errorResponseConverter;
    }

    @Override
    public void onFailure(Call<R> call, Throwable t) {
        // The request URL is logged with the throwable before the error is forwarded, so the log
        // shows which call failed.
        Log.e(TAG, "Failure while performing network call to " + call.request().url(), t);
        networkCallback.onResponseFailed(new NetworkResult.NetworkThrowable(t));
    }

    @Override
    public void onResponse(Call<R> call, Response<R> response) {
        // isSuccessful covers status codes 200 to 299; the body passed on may still be null, as
        // Retrofit gives for a 204 response.
        if (response.isSuccessful()) {
            networkCallback.onSuccess(response.body());
        } else {
            try {
                networkCallback.onResponseFailed(errorResponseConverter.convert(response));
            } catch (IOException e) {
                // When the error response cannot be converted, null is reported, so
                // implementations of onResponseFailed must accept a null result.
                networkCallback.onResponseFailed(null);
            }
        }
    }
}
