package web

import navigation.ActivityNavigator
import navigation.ActivityNavigatorImpl

/**
 * Opens web pages inside the app, in a Custom Tab.
 */
object WebInAppUriLauncherProvider {

    private val webInAppUriLauncher = ActivityNavigatorImpl()

    @JvmStatic
    fun getInstance(): ActivityNavigator = webInAppUriLauncher
}
