/*
 * Forwards a logged-out status to the logout listener, but only while the lifecycle owner is
 * resumed. The observer subscribes to the login status observable in onResume and unsubscribes in
 * onPause, so updates sent while the owner is paused or stopped are not seen.
 */
package com.tormebex.logout.domain.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tormebex.login.model.LoginStatus
import session.logout.LogoutListener
import observable.Observable
import observable.Observer

internal class LogoutLifecycleObserver(
    private val loginStatusObservable: Observable<LoginStatus>,
    private val logoutListener: LogoutListener
) : DefaultLifecycleObserver, Observer<LoginStatus> {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        loginStatusObservable.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        loginStatusObservable.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Only LOGGED_OUT triggers the listener; other statuses and null are ignored.
     */
    override fun onUpdated(data: LoginStatus?) {
        when(data){
            LoginStatus.LOGGED_OUT -> logoutListener.onLoggedOut()
            else -> Unit
        }
    }
}
