/*
 * Matches bare "openFeedback" links, runs the feedback-opening script for them and reports them as
 * handled.
 */
package webview.feedback

import android.net.Uri

class UsabillaUriFilter(private val jsExecutor: (String) -> Unit) : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean {
        // Any path or query parameter rejects the URI; for example, host openFeedback with "?x=1"
        // returns false.
        return if (uri.isHierarchical && uri.host == HOST && uri.path.isNullOrEmpty() && uri.queryParameterNames.isEmpty()) {
            jsExecutor(CALL)

            true
        } else {
            false
        }
    }

    companion object {
        private const val HOST = "openFeedback"
        private const val CALL = "window.usabilla_live('click');"
    }
}
