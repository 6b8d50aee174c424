package app.browser

import android.content.Context

interface BrowserLauncher {

    companion object Factory {
        /**
         * Every call returns a new launcher using the URL whitelist and the package manager's
         * intent check.
         */
        fun getInstance(context: Context): BrowserLauncher = DefaultBrowserLauncher(context)
    }

    // onComplete gets 0 when the url was opened, 1 when the url was rejected, 2 when the intent was rejected
    fun openInCustomTabs(url: String, onComplete: (Int) -> Unit)

    /**
     * Reports the same codes as openInCustomTabs.
     */
    fun openInExternalBrowser(url: String, onComplete: (Int) -> Unit)
}
