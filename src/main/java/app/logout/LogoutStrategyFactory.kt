package app.logout

import app.session3.SessionManager
import analytics3.AccountConfigurator
import com.tormebex.account.config.model.AuthenticationType
import noop.NoOpFactory

object LogoutStrategyFactory {

  /**
   * Builds the logout strategy for the configured [AuthenticationType].
   * CAS and ZENDABEX use the ZENDABEX logout, any other type gets a no-op [SessionManager].
   */
  @JvmStatic
  fun logoutStrategy(origin: String): SessionManager {

    // The configuration is read on every call, so the strategy follows the current authentication
    // type.
    val accountAuthType = AccountConfigurator.accountConfiguration().authenticationType

    // The no-op fallback means callers never receive null.
    return when(accountAuthType) {
      AuthenticationType.CAS, AuthenticationType.ZENDABEX ->
        ZendabexLogoutStrategyFactory.zendabexLogoutStrategy(origin)
      else -> NoOpFactory.noOpOf(SessionManager::class.java)
    }
  }
}
