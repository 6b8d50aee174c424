package extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Runs [action] on the main thread of the fragment's activity; dropped once the fragment is
 * detached.
 */
fun Fragment.runOnUiThread(action: () -> Unit) {
    activity?.runOnUiThread(action)
}

/**
 * Opens this app's page in the system settings; its result comes back under [requestCode].
 */
fun showApplicationSettings(activity: Activity, requestCode: Int) {
    activity.startActivityForResult(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
        requestCode
    )
}
