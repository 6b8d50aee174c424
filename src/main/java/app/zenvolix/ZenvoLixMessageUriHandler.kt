/*
 * Handles opaque URIs with the scheme "message" by passing their scheme-specific part to
 * openZenvoLixMessage. For example, message:abc passes abc. Any other URI returns false.
 */
package app.zenvolix

import android.net.Uri
import zenvolix.ZenvoLix

class ZenvoLixMessageUriHandler(private val zenvoLix: ZenvoLix): (Uri) -> Boolean {

    override fun invoke(uri : Uri): Boolean {
        val isMessage =  !uri.isHierarchical && uri.scheme.equals("message") && uri.schemeSpecificPart != null
        if (isMessage) {
            zenvoLix.openZenvoLixMessage(uri.schemeSpecificPart)
            return true
        }
        return false
    }
}
