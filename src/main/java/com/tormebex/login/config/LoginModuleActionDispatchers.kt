/*
 * Installs the login module's handlers into a shared dispatcher by writing entries into its
 * actionDispatchers map, keyed by ActionType.
 */
package com.tormebex.login.config

import com.tormebex.login.domain.injector.DispatchersInjectors
import com.tormebex.util.model.ActionType

import logout.LogoutInjectors

import dispatcher.MultiActionDispatcher
import dispatcher.MultiActionDispatcherImpl

object LoginModuleActionDispatchers {

    /**
     * Lets Java callers invoke this as a static method.
     */
    @JvmStatic
    fun addActionDispatchers(multiActionDispatcher: MultiActionDispatcher) {
        // One instance serves both START_LOGIN_FLOW and START_LOGIN_FLOW_IF_REQUIRED. The argument
        // must be a MultiActionDispatcherImpl, or the cast below throws ClassCastException.
        val loginDispatcher = DispatchersInjectors.loginActionDispatcher()
        (multiActionDispatcher as MultiActionDispatcherImpl).apply {
            actionDispatchers[ActionType.AUTHENTICATION] = DispatchersInjectors.authenticationActionDispatcher()
            actionDispatchers[ActionType.START_LOGIN_FLOW] = loginDispatcher
            actionDispatchers[ActionType.START_LOGIN_FLOW_IF_REQUIRED] = loginDispatcher
            actionDispatchers[ActionType.AUTHORIZATION_REQUIRED] =
                DispatchersInjectors.authorizationRequiredActionDispatcher()
            actionDispatchers[ActionType.LOGOUT] = LogoutInjectors.logoutActionDispatcher()
        }
    }

}
