/*
 * Turns an action into one that requires authorization first. The result always has type
 * AUTHORIZATION_REQUIRED and a target on the authorizationRequired scheme, which carries the
 * original target as a single query parameter: js for message publishing and url for all other
 * types.
 */
package com.tormebex.login.domain.factory

import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import app.intent.Factory
import app.uri.UriHelper

internal class AuthorizationWrappedActionFactory(private val uriWrapper: UriHelper)
    : Factory<ExposedAction, ExposedAction> {

    override fun create(fromObject: ExposedAction): ExposedAction {
        val query = when (fromObject.type) {
            ActionType.PUBLISH_MESSAGE -> targetAsEncodedJsQueryParam(fromObject.target)
            else -> {
                targetAsUrlQueryParam(fromObject.target)
            }
        }

        val target = "$SCHEME_AUTHORIZATION_REQUIRED$query"

        val builder = ExposedAction.Builder()
        builder.type = ActionType.AUTHORIZATION_REQUIRED
        builder.target = target
        return ExposedAction(builder)
    }

    private fun targetAsEncodedJsQueryParam(target: String): String {
        val js = uriWrapper.encodeSingleParamQuery(target, QUERY_PARAM_JS)
        return "?$QUERY_PARAM_JS=$js"
    }

    private fun targetAsUrlQueryParam(target: String) = "?$QUERY_PARAM_URL=$target"

    @Suppress("HardCodedStringLiteral")
    private companion object {
        const val QUERY_PARAM_URL = "url"
        const val QUERY_PARAM_JS = "js"
        const val SCHEME_AUTHORIZATION_REQUIRED = "whNative://authorizationRequired"
    }

}
