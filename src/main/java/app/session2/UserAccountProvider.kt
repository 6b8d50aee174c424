/*
 * Tracks the current account number and tells AccountObservers when it changes. Numbers arrive
 * through the session-check listener, and a NOT_LOGGED_IN state is reported as an empty account
 * number. Both listeners are attached when the first observer is added and detached when the last
 * one is removed, so they stay registered only while someone observes.
 */
package app.session2

import app.session.AccountNumberListener
import app.session.SessionCheckObservable
import com.tormebex.session.observable.SessionObservable
import com.tormebex.session.observable.State

class UserAccountProvider(
    private val sessionObservable: SessionObservable,
    private val sessionCheckObservable: SessionCheckObservable
) : AccountObservable {

    private companion object
    private val observers = mutableListOf<AccountObserver>()
    private var currentAccount: UserAccountData? = null

    private val sessionListener = object : AccountNumberListener {
        override fun onAccountNumberReceived(accountNumber: String) {
            onNewAccountNumber(accountNumber)
        }
    }

    private val stateListener: (State) -> Unit = { state ->
        if (state == State.NOT_LOGGED_IN) {
            onNewAccountNumber("")
        }
    }

    /**
     * Observers are called only when the value differs from currentAccount. That value survives
     * detaching, and a newly added observer is not sent it, so it hears only of later changes.
     */
    private fun onNewAccountNumber(accountNumber: String) {
        val account = UserAccountData(accountNumber)
        if (account != currentAccount) {
            currentAccount = account
            observers.forEach { it.onNewUserAccountData(account) }
        }
    }

    override fun addObserver(observer: AccountObserver) {
        observers.add(observer)
        // Adding the same observer twice keeps both entries and notifies it twice; only the first
        // add attaches the listeners.
        if (observers.size == 1) {
            sessionObservable.observe(stateListener)
            sessionCheckObservable.registerSessionObserver(sessionListener)
        }
    }

    override fun removeObserver(observer: AccountObserver) {
        observers.remove(observer)
        if (observers.isEmpty()) {
            sessionObservable.removeObserver(stateListener)
            sessionCheckObservable.unregisterSessionObserver(sessionListener)
        }
    }
}
