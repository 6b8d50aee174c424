/*
 * Entry point for login actions. A START_LOGIN_FLOW_IF_REQUIRED action from a user who is already
 * logged in is turned straight into full-screen web view navigation to its target. Every other
 * case is sent on as an authorization-required action. When the target has a returnURL parameter,
 * that URL becomes the web view navigation action handed to the factory. Otherwise, the shared
 * default action from LoginExposedActions is used.
 */
package com.tormebex.login.domain.dispatcher

import android.content.Context
import app.uri.UriHelper
import com.tormebex.login.domain.checker.LoginChecker
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import actions.ActionDispatcher
import app.intent.Factory

class LoginActionDispatcher(private val loginChecker: LoginChecker,
                            private val dispatcher: ActionDispatcher,
                            private val uriWrapper: UriHelper,
                            private val authorizationRequiredActionFactory: Factory<ExposedAction, ExposedAction>) : ActionDispatcher {

    override fun dispatch(action: ExposedAction, context: Context) {
        // The whole target, not just its returnURL, is appended unchanged to the web view prefix
        // here.
        if (action.type == ActionType.START_LOGIN_FLOW_IF_REQUIRED && !loginChecker.isLoggedOut()) {
            return dispatcher.dispatch(ExposedAction.Builder()
                    .setTarget("$WEB_VIEW_NAVIGATION_SCHEME_PREFIX${action.target}")
                    .setType(ActionType.WEB_VIEW_NAVIGATION).build(), context)
        }

        // The default action is used when the target is null or carries no returnURL parameter.
        val authorizationRequiredAction = action.target?.let {
            prepareAction(it)?.let { exposedAction ->
                authorizationRequiredActionFactory.create(exposedAction)
            }
        } ?: LoginExposedActions.authorizationRequiredAction

        dispatcher.dispatch(authorizationRequiredAction, context)
    }

    private fun prepareAction(target: String): ExposedAction? {
        return uriWrapper.getQueryParameter(target, SUCCESSFUL_LOGIN_RETURN_URL_KEY)?.let { url ->
            ExposedAction.Builder()
                    .setType(ActionType.WEB_VIEW_NAVIGATION)
                    .setTarget("${WEB_VIEW_NAVIGATION_SCHEME_PREFIX}${url}").build()
        }
    }

    private companion object {
        const val SUCCESSFUL_LOGIN_RETURN_URL_KEY = "returnURL"
        const val WEB_VIEW_NAVIGATION_SCHEME_PREFIX = "whNative://webview/fullscreen?url="
    }
}
