package web

import android.content.Context
import com.tormebex.nsdk.webview.CustomTabHelper
import navigation.ActivityNavigator

/**
 * Opens web pages inside the app, in a Custom Tab.
 */
object WebInAppUriLauncherProvider {

    private val webInAppUriLauncher = object : ActivityNavigator {
        override fun navigate(context: Context, uri: String) = CustomTabHelper(context, uri)
    }

    @JvmStatic
    fun getInstance(): ActivityNavigator = webInAppUriLauncher
}
