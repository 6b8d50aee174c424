/*
 * Result callback: a successful response of type R, or a failure as a NetworkResult of E.
 */
package app.network;

import app.network3.NetworkResult;

public interface ResponseCallback<R, E> {

    void onSuccess(R response);

    void onResponseFailed(NetworkResult<E> networkResult);

}
