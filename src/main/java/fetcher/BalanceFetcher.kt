package fetcher

/**
 * Fetches a value (the account balance) and reports it to the listener.
 */
interface BalanceFetcher<T> {
    fun fetch(listener: BalanceFetcherListener<T>)
}

/**
 * Told the fetched value (null when it could not be read) or that the fetch failed.
 */
interface BalanceFetcherListener<T> {
    fun onFetched(t: T?)

    fun onErrorFetching()
}
