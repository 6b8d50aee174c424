package navigation

import android.content.Context

/**
 * Opens a screen for a URI.
 */
interface ActivityNavigator {
    fun navigate(context: Context, uri: String)
}
