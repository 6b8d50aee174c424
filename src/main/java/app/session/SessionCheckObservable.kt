package app.session

/**
 * Told each account number the page's session check reports.
 */
interface AccountNumberListener {
    fun onAccountNumberReceived(accountNumber: String)
}

interface SessionCheckObservable {
    fun registerSessionObserver(observer: AccountNumberListener)
    fun unregisterSessionObserver(observer: AccountNumberListener)
}
