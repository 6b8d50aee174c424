/*
 * On logout, emits LoginStatus.LOGGED_OUT to the given observable so that its observers learn the
 * session ended.
 */
package session.logout

import com.tormebex.login.model.LoginStatus
import observable.Observable

/**
 * Notifies logout to [LoginStatus] observers
 */
class LoginStatusLogoutListener(
    private val loginStatusObservable: Observable<LoginStatus>
) : LogoutListener {
    override fun onLoggedOut() {
        loginStatusObservable.emit(LoginStatus.LOGGED_OUT)
    }
}
