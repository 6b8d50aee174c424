package logout

import actions.ActionDispatcher
import app.logout.LogoutStrategyFactory
import app.session3.SessionManager
import session.logout.LogoutListener

object LogoutInjectors {

    private const val ORIGIN_LOGOUT_ACTION = "logout action"

    /**
     * The logout strategy is picked when a logout action comes, so it follows the account
     * configuration of that moment.
     */
    @JvmStatic
    fun logoutActionDispatcher(): ActionDispatcher = LogoutActionHandler(object : SessionManager {
        override fun logOut(listener: LogoutListener?) =
            LogoutStrategyFactory.logoutStrategy(ORIGIN_LOGOUT_ACTION).logOut(listener)
    })
}
