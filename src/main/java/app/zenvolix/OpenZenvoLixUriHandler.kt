/*
 * Opens ZenvoLix for hierarchical URIs that have no host and no path but do carry an OpenZenvoLix
 * query parameter, whatever its value, and returns true. Any other URI returns false.
 */
package app.zenvolix

import android.net.Uri
import zenvolix.ZenvoLix

class OpenZenvoLixUriHandler(private val zenvoLix: ZenvoLix): (Uri) -> Boolean {
    companion object {
        private const val OPEN_RICH_INBOX_QUERY_PARAMETER = "OpenZenvoLix"
    }

    override fun invoke(uri : Uri) : Boolean {
        if (uri.isHierarchical && uri.host.isNullOrEmpty() && uri.path.isNullOrEmpty() && uri.queryParameterNames.contains(
                OPEN_RICH_INBOX_QUERY_PARAMETER)) {
            zenvoLix.openZenvoLix()
            return true
        }
        return false
    }
}
