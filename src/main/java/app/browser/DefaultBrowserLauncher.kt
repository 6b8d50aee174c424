/*
 * Opens a URL in a browser, either as a Custom Tabs request that carries toolbar colour, title and
 * instant-app extras, or as a plain view intent. Both paths check the URL with isUrlValid, add
 * FLAG_ACTIVITY_NEW_TASK for a non-Activity context, then check the built intent with
 * isIntentValid before starting it. onComplete gets the code matching the step that stopped or
 * finished the call. The secondary constructor supplies UrlValidator and IntentResolver as the two
 * checks.
 */
package app.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import intents.IntentResolver
import url.validation.UrlValidator
import who.whsportsbookitaly.R

class DefaultBrowserLauncher(
        private val context: Context,
        private val isUrlValid: (url: String) -> Boolean,
        private val isIntentValid: (intent: Intent) -> Boolean) : BrowserLauncher {

    constructor(context: Context) : this(context, UrlValidator(), IntentResolver(context.packageManager))

    override fun openInCustomTabs(url: String, onComplete: (Int) -> Unit) {
        if (isUrlValid(url)) {
            val builder = Intent(Intent.ACTION_VIEW)
            builder.putExtras(
                    Bundle().apply {
                        // The session extra is present even with a null binder, which is what
                        // marks the view intent as a Custom Tabs request.
                        this.putBinder("android.support.customtabs.extra.SESSION", null)
                    }
            )
            builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.whui_color_primary_500))
            builder.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            if (context is Activity) {
            } else {
                // Starting an activity from a non-Activity context needs a new task, or
                // startActivity throws.
                builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The URL is set before the check, so isIntentValid asks for a browser of that URL.
            builder.setData(Uri.parse(url))
            // Nothing is launched unless isIntentValid accepts the intent; the caller then gets 2.
            if (isIntentValid(builder)) {
                ContextCompat.startActivity(context, builder, null)
                onComplete(0)
            } else {
                onComplete(2)
            }
        } else {
            // A rejected URL returns 1 before any intent is built.
            onComplete(1)
        }
    }

    /**
     * Same checks and result codes as openInCustomTabs, but without any Custom Tabs extras.
     */
    override fun openInExternalBrowser(url: String, onComplete: (Int) -> Unit) {
        if (isUrlValid(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context is Activity) {
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (isIntentValid(intent)) {
                context.startActivity(intent)
                onComplete(0)
            } else {
                onComplete(2)
            }
        } else {
            onComplete(1)
        }
    }
}
