package urlrouting

import android.net.Uri
import app.uri.DefaultUriHelper

/**
 * Routes the deep links meant for the main web view (`whNative://main`, `whNative://main/reload`)
 * into it: the page in their `url` query parameter (everything after `url=`, so the page keeps its
 * own query) is loaded when the allowed domains accept it. Such a link without a page only brings
 * the screen forward. Other links are left to the next handler.
 */
class UrlRouter(
    private val isUrlAllowed: (String) -> Boolean,
    private val loadUrl: (String) -> Unit
) : (Uri) -> Boolean {

    private val uriHelper = DefaultUriHelper()

    override fun invoke(uri: Uri): Boolean {
        if (!uri.isHierarchical || uri.scheme != SCHEME || uri.host != HOST) return false
        uriHelper.getQueryParameter(uriHelper.encodeSingleParamQuery(uri.toString(), QUERY_PARAM_URL), QUERY_PARAM_URL)
            ?.takeIf(isUrlAllowed)
            ?.let(loadUrl)
        return true
    }

    private companion object {
        const val SCHEME = "whNative"
        const val HOST = "main"
        const val QUERY_PARAM_URL = "url"
    }
}
