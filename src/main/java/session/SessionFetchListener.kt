/*
 * Receives a session fetch's result: the data, or a failure without details.
 */
package session

interface SessionFetchListener<T> {
    fun onFetched(data: T)
    fun onErrorFetching()
}
