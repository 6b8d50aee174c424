package action.target

import android.net.Uri
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import util.Converter

/**
 * Turns an action target back into its action: a "js=" query is a message to publish, a whNative
 * target takes its type from its host; anything else gives null.
 */
class ActionTargetToActionConverter : Converter<String, ExposedAction?> {

    override fun from(from: String): ExposedAction? {
        val type = when {
            from.startsWith("$QUERY_PARAM_JS=") -> ActionType.PUBLISH_MESSAGE
            from.startsWith(SCHEME_NATIVE) -> when (Uri.parse(from).host) {
                "authorizationRequired" -> ActionType.AUTHORIZATION_REQUIRED
                "webview" -> ActionType.WEB_VIEW_NAVIGATION
                "main" -> ActionType.MAIN_WEB_VIEW
                else -> null
            }
            else -> null
        }
        return type?.let { ExposedAction.Builder().setType(it).setTarget(from).build() }
    }

    private companion object {
        const val QUERY_PARAM_JS = "js"
        const val SCHEME_NATIVE = "whNative://"
    }
}
