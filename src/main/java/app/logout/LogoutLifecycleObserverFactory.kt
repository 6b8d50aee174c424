/*
 * Builds a LogoutLifecycleObserver that pairs the shared login status observable with the given
 * listener, callable only within this module.
 */
package app.logout

import com.tormebex.login.injector.ObservableInjector
import com.tormebex.logout.domain.listener.LogoutLifecycleObserver
import session.logout.LogoutListener

object LogoutLifecycleObserverFactory {

  @JvmStatic
  internal fun logoutLifecycleObserver(logoutListener: LogoutListener) : LogoutLifecycleObserver
          = LogoutLifecycleObserver(ObservableInjector.loginStatusObservable(), logoutListener)
}
