package actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import appcontext.AppContextHolder
import com.tormebex.util.model.ExposedAction

/**
 * Takes a MAIN_WEB_VIEW action's whNative://main target to the main screen by the app's deep-link
 * path (DeepLinkActivity), where the screen's UrlRouter loads the page in its url. Without a
 * context it starts from the application.
 */
class MainWebViewActionDispatcher : ActionDispatcher {

    override fun dispatch(action: ExposedAction, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.target)).setPackage(context.packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun dispatch(action: ExposedAction) = dispatch(action, AppContextHolder.applicationContext)
}
