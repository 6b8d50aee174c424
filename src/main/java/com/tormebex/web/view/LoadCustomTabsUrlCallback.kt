package com.tormebex.web.view

/**
 * Callback function that provides a function to notify [WebActivity] that the result of opening the a custom tabs url.
 */
class LoadCustomTabsUrlCallback(
        private val activity: WebActivity
) : (Int) -> Unit {
    /**
     * The result is passed unchanged to the same handler that OpenInExternalBrowserCallback uses.
     */
    override fun invoke(result: Int) {
        activity.onUrlRedirectionComplete(result)
    }
}
