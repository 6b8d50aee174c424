package app.session2

import app.session.SessionRepository
import com.tormebex.session.observable.SessionObservableProvider

/**
 * Told the user's account data each time it changes.
 */
interface AccountObserver {
    fun onNewUserAccountData(userAccountData: UserAccountData)
}

interface AccountObservable {
    fun addObserver(observer: AccountObserver)
    fun removeObserver(observer: AccountObserver)

    companion object {
        /**
         * Follows the account number of the session checks and the logouts of the session state.
         */
        fun create(): AccountObservable =
            UserAccountProvider(SessionObservableProvider.getSessionObservable(), SessionRepository)
    }
}
