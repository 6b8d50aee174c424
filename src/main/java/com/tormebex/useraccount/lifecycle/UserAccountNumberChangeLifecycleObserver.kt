/*
 * Passes account data updates to a callback for the life of a lifecycle owner. One listener is
 * added on create and removed on destroy, and each update passes only its account number onward.
 * The one-argument constructor builds its own observable.
 */
package com.tormebex.useraccount.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.session2.AccountObservable
import app.session2.UserAccountData
import app.session2.AccountObserver as UserAccountDataListener

class UserAccountNumberChangeLifecycleObserver(private val onAccountNumberChanged: (String) -> Unit,
                                               private val userAccountDataObservable: AccountObservable) : LifecycleObserver {

    constructor(
            onAccountNumberChanged: (String) -> Unit
    ) : this(
            onAccountNumberChanged,
            AccountObservable.create()
    )

    /**
     * Held in a field so that removeObserver gets the same instance that addObserver received.
     */
    private val accountDataObserver = object : UserAccountDataListener {
        override fun onNewUserAccountData(userAccountData: UserAccountData) {
            onAccountNumberChanged(userAccountData.accountNumber)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun subscribeToAccountDataChange() {
        userAccountDataObservable.addObserver(accountDataObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unsubscribeFromAccountDataChange() {
        userAccountDataObservable.removeObserver(accountDataObserver)
    }

}
