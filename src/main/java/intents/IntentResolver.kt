package intents

import android.content.Intent
import android.content.pm.PackageManager

/**
 * True when some installed app can handle the intent.
 */
class IntentResolver(private val packageManager: PackageManager) : (Intent) -> Boolean {
    override fun invoke(intent: Intent): Boolean = intent.resolveActivity(packageManager) != null
}
