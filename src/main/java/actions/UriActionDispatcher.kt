package actions

import app.uri.UriHelper

/**
 * A dispatcher that reads what it needs from the query of the action's target.
 */
abstract class UriActionDispatcher(protected val uriWrapper: UriHelper) : ActionDispatcher {

    protected fun retrieveParameter(target: String, key: String): String? = uriWrapper.getQueryParameter(target, key)

    protected fun retrieveUrl(target: String): String? = retrieveParameter(target, QUERY_PARAM_URL)

    private companion object {
        const val QUERY_PARAM_URL = "url"
    }
}
