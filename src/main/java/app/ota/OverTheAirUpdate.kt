package app.ota

import android.app.Activity
import android.content.Context

/**
 * Over-the-air updates: a newer app version (shown on the force-update screen) and newer component
 * configurations.
 */
interface OverTheAirUpdate {
    fun checkAppUpdate(context: Context, callback: (isNewVersionAvailable: Boolean) -> Unit)

    fun checkComponentUpdate(context: Context, onUpdateCompleted: () -> Unit)

    fun getConfiguration(context: Context, name: String): String

    fun onResult(requestCode: Int, resultCode: Int, updateCallback: (Boolean) -> Unit)

    fun showOtaScreen(activity: Activity)
}
