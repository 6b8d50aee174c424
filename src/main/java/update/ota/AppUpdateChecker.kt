package update.ota

import android.content.Context
import android.content.Intent
import app.forceupdate.VersionCheckListener

/**
 * Checks whether a newer app version must be installed, and gives the screen that installs it.
 */
interface AppUpdateChecker {
    fun checkIsNewVersionAvailable(context: Context, callback: VersionCheckListener)

    fun getIntent(context: Context): Intent
}
