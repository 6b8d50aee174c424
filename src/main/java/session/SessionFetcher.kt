package session

/**
 * Asks the server for the state of the current session.
 */
interface SessionFetcher<T> {
    fun fetch(listener: SessionFetchListener<T>)
}
