/*
 * Starts a service from a NavigationIntent, which the factory turns into an Intent. On API 26 (O)
 * and above it uses startForegroundService, and on older versions startService. sdkVersion is
 * injected, not read from Build, so the caller decides which path runs.
 */
package service

import android.content.Context
import android.content.Intent
import android.os.Build
import device.NavigationIntent
import app.intent.Factory

class ServiceStarter(private val appContext: Context, private val sdkVersion: Int, intentFactory: Factory<NavigationIntent, Intent>) {

    private val intentFactory = intentFactory

    fun startService(intentBundle: NavigationIntent) {
        val intent = intentFactory.create(intentBundle)
        if (sdkVersion >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(intent)
        } else {
            appContext.startService(intent)
        }
    }
}
