/*
 * Returns a new PinAttemptsCounter over the shared preferences store on each call, as a static
 * method for Java callers.
 */
package app.pin

import pin3.PinAttemptsCounter
import pin3.PinAttemptsCounterRepository
import app.preferences.PreferencesHolder

object PinAttemptsCounterRepositoryProvider {

    @JvmStatic
    fun pinAttemptsCounterRepository(): PinAttemptsCounterRepository {
        val preferenceStore = PreferencesHolder.preferences
        return PinAttemptsCounter(preferenceStore)
    }
}
