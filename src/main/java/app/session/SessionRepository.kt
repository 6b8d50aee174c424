/*
 * Holds the current session check and account number. Assigning sessionCheck copies its accountNo
 * into accountNumber, which notifies every registered listener.
 */
package app.session

import com.tormebex.sessioncheck.parser.SessionCheck

object SessionRepository : SessionCheckObservable {
    private val observers = arrayListOf<AccountNumberListener>()

    var accountNumber: String = ""
        set(accountId) {
            // Listeners run before the field is updated, so reading accountNumber inside a
            // callback still returns the old value.
            observers.forEach { it.onAccountNumberReceived(accountId) }
            field = accountId
        }

    internal var sessionCheck = SessionCheck()
        set (sessionCheck) {
            accountNumber = sessionCheck.accountNo
            field = sessionCheck
        }

    override fun registerSessionObserver(observer: AccountNumberListener) {
        observers.add(observer)
    }

    override fun unregisterSessionObserver(observer: AccountNumberListener) {
        observers.remove(observer)
    }
}
