/*
 * Implements AppUpdateChecker by passing both the version check and the update-intent lookup to
 * the ForceUpdateChecker singleton, with the context and listener unchanged.
 */
package update.ota

import android.content.Context
import android.content.Intent
import app.forceupdate.ForceUpdateChecker
import app.forceupdate.VersionCheckListener

class DefaultUpdateChecker : AppUpdateChecker {
    override fun checkIsNewVersionAvailable(context: Context, callback: VersionCheckListener) {
        ForceUpdateChecker.INSTANCE.checkIsNewVersionAvailable(context, callback)
    }

    override fun getIntent(context: Context): Intent {
        return ForceUpdateChecker.INSTANCE.getIntent(context)
    }
}
