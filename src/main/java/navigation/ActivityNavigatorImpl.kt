package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tormebex.nsdk.webview.CustomTabHelper

/**
 * Starts activityClass with the URI as its data. Without an activity class the URI is a web page,
 * which opens in the in-app browser (a Custom Tab).
 */
class ActivityNavigatorImpl(private val activityClass: Class<out Activity>? = null) : ActivityNavigator {

    override fun navigate(context: Context, uri: String) {
        if (activityClass == null) {
            openInAppWeb(context, uri)
        } else {
            context.startActivity(Intent(context, activityClass).setData(Uri.parse(uri)))
        }
    }

    fun openInAppWeb(context: Context, url: String) = CustomTabHelper(context, url)
}
