package com.tormebex.nsdk.webview

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a URL in a Custom Tab (the default browser when none supports Custom Tabs).
 */
object CustomTabHelper : (Context, String) -> Unit {
    override fun invoke(context: Context, url: String) {
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
    }
}
