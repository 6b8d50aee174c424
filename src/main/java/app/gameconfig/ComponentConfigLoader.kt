/*
 * Fetches the over-the-air configuration string for one component, by default gameUrlHandlers from
 * an OverTheAirManager.
 */
package app.gameconfig

import android.content.Context
import app.ota.OverTheAirManager
import app.ota.OverTheAirUpdate

class ComponentConfigLoader(
    val componentName: String  = "gameUrlHandlers",
    val overTheAirForceUpdate: OverTheAirUpdate = OverTheAirManager()
){
    fun getConfiguration(context: Context): String = overTheAirForceUpdate.getConfiguration(context, componentName)
}
