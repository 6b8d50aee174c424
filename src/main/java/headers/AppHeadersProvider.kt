/*
 * Builds the request headers, adding the app version and, when enabled, a non-default gaming stack
 * key.
 */
package headers

import app.headers.HeadersProvider
import app.preferences.AppSettings

class AppHeadersProvider(private val preferences: AppSettings, private val useGamingStack: Boolean = false) :
    HeadersProvider {

    override fun getHeaders(): MutableMap<String, String> {
        val headers = mutableMapOf(HeadersProvider.HEADER_WRAPPED)
        // Keeps only the text before the first underscore, so "1.2.2_583-italy-st" becomes
        // "1.2.2".
        headers["X-WH-APPVERSION"] = "1.2.2_583-italy-st".split("_")[0]
        if(useGamingStack && preferences.stack.isDefault.not()) {
            headers["X-GAMING-STACK-USE"] = preferences.stack.key
        }
        return headers
    }
}
