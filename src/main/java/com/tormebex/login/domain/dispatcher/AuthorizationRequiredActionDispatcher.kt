/*
 * Routes an action that needs authorization. When the user is logged in, it resolves the follow-up
 * action and dispatches it directly. Otherwise, it opens either the PIN login screen or the
 * regular login screen and passes the follow-up action along to it. The follow-up target comes
 * from the inherited URL helper when that finds one. Failing that, it comes from a "js" query
 * parameter, which is re-encoded and marked with authRequired=true when the user is logged out.
 */
package com.tormebex.login.domain.dispatcher

import android.content.Context
import android.util.Log
import app.uri.UriHelper
import com.tormebex.login.domain.checker.LoginChecker
import com.tormebex.login.view.LoginActivity
import com.tormebex.pinlogin.view.PinLoginActivity
import com.tormebex.util.model.ExposedAction
import service.LoginCheck
import util.Converter
import actions.ActionDispatcher
import actions.UriActionDispatcher

class AuthorizationRequiredActionDispatcher(uriWrapper: UriHelper,
                                            private val dynamicActionDispatcher: ActionDispatcher,
                                            private val loginChecker: LoginChecker,
                                            private val actionConverter: Converter<String, ExposedAction?>,
                                            private val checkShouldLoginWithPin: LoginCheck)
    : UriActionDispatcher(uriWrapper) {

    /**
     * This variant has no Context and cannot start activities, so it only logs; callers must use
     * the two-argument dispatch.
     */
    override fun dispatch(action: ExposedAction) {
        Log.i(TAG, "Not implemented, use the dispatch(action, context) instead")
    }

    override fun dispatch(action: ExposedAction, context: Context) {
        val isLoggedOut = loginChecker.isLoggedOut()

        // The logged-out flag is computed once and reused, so the js target marking and the
        // routing below agree on the same state.
        val nextAction = prepareNextAction(action, isLoggedOut)

        // A logged-in user with no resolvable follow-up action still reaches the login screens
        // below.
        if (!isLoggedOut && nextAction != null) {
            dynamicActionDispatcher.dispatch(nextAction, context)
            return
        }

        // PIN login takes precedence; the invalid-credentials flag is only read for the regular
        // login screen.
        if (checkShouldLoginWithPin.isValid()) {
            context.startActivity(PinLoginActivity.pinLoginIntent(context, nextAction))
        } else {
            // Only the exact string "true" sets the flag; any other value or a missing parameter
            // yields false.
            val isInvalidCredentials = PARAM_VALUE_TRUE == retrieveParameter(action.target, QUERY_PARAM_INVALID_CREDENTIALS)
            context.startActivity(LoginActivity.loginIntent(context)
                    .withNextAction(nextAction)
                    .withInvalidCredentials(isInvalidCredentials)
                    .build())
        }
    }

    /**
     * Null when no target is found; otherwise the converter turns the target string into an
     * action, which may itself be null.
     */
    private fun prepareNextAction(action: ExposedAction, isLoggedOut: Boolean): ExposedAction? {
        return retrieveNextActionTarget(action, isLoggedOut)?.let { nextActionTarget ->
            actionConverter.from(nextActionTarget)
        }
    }

    private fun retrieveNextActionTarget(action: ExposedAction, isLoggedOut: Boolean): String? {
        // The URL result wins; the js parameter is only consulted when retrieveUrl returns null.
        return retrieveUrl(action.target) ?: retrieveJsTarget(action.target, isLoggedOut)
    }

    private fun retrieveJsTarget(actionTarget: String, isLoggedOut: Boolean): String? {
        return retrieveParameter(actionTarget, JS_PARAM_KEY)?.let {
            prepareTargetForJs(it, isLoggedOut)
        }
    }

    private fun prepareTargetForJs(target: String, isLoggedOut: Boolean): String {
        // The js value is wrapped back into a query holding only the js parameter; e.g. for a
        // logged-out user it then gains authRequired=true as a second parameter.
        val encodedQuery = uriWrapper.encodeSingleParamQuery(target, JS_PARAM_KEY)

        return if (isLoggedOut) uriWrapper.appendQueryParameter(encodedQuery, AUTH_REQUIRED_PARAM_KEY, PARAM_VALUE_TRUE) else encodedQuery
    }

    private companion object {

        val TAG: String = AuthorizationRequiredActionDispatcher::class.java.simpleName

        /**
         * Query keys and the literal value shared by the js handling and the invalid-credentials
         * check.
         */
        const val JS_PARAM_KEY = "js"
        const val AUTH_REQUIRED_PARAM_KEY = "authRequired"
        const val PARAM_VALUE_TRUE = "true"
        const val QUERY_PARAM_INVALID_CREDENTIALS = "invalidCredentials"
    }
}
