package actions

import android.content.Context
import app.uri.UriHelper
import appcontext.AppContextHolder
import com.tormebex.util.model.ExposedAction
import navigation.ActivityNavigator

/**
 * Opens the page of a WEB_VIEW_NAVIGATION action in the app's in-app web view: the page in its
 * data, or the url of its whNative://webview target. Without a context it opens from the
 * application.
 */
class WebViewNavigationActionDispatcher(uriWrapper: UriHelper, private val navigator: ActivityNavigator) : UriActionDispatcher(uriWrapper) {

    override fun dispatch(action: ExposedAction, context: Context) {
        (action.data ?: action.target?.let(::retrieveUrl))?.let { navigator.navigate(context, it) }
    }

    override fun dispatch(action: ExposedAction) = dispatch(action, AppContextHolder.applicationContext)
}
