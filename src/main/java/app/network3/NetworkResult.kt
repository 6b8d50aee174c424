package app.network3

/**
 * It enumerates the general types of errors (e.g. network errors and implementation errors) which
 * could happen while using a network client.
 */
sealed class NetworkResult<out T> {
    /** Network error returned with an HTTP code. */
    data class NetworkError<T: Any?>(
        /** The HTTP code of a network error's response. */
        val httpCode: Int,

        /** Returned error content in the case the client fails in its call. */
        val cause: T?
    ) : NetworkResult<T>()

    /** Representation of any general [Throwable]. */
    data class NetworkThrowable constructor(val throwable: Throwable) :
        NetworkResult<Nothing>()
}
