package com.tormebex.nsdk.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a URL in a Custom Tab (the default browser when none supports Custom Tabs); from a context
 * that is not an activity, in a new task.
 */
object CustomTabHelper : (Context, String) -> Unit {
    override fun invoke(context: Context, url: String) {
        val customTab = CustomTabsIntent.Builder().build()
        if (context !is Activity) customTab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        customTab.launchUrl(context, Uri.parse(url))
    }
}
