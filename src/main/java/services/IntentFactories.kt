/*
 * Supplies a factory from NavigationIntent to Intent, bound to the application package name;
 * AppContextHolder must already hold the application context.
 */
package services

import android.content.Intent
import app.intent.Factory
import app.intent.IntentCreator
import appcontext.AppContextHolder
import device.NavigationIntent
import kotlin.jvm.JvmStatic

open class IntentFactories {
    companion object {
        @JvmStatic
        fun intentFactory(): Factory<NavigationIntent, Intent> =
            IntentCreator(AppContextHolder.applicationContext.packageName)
    }
}
