/*
 * Reads the over-the-air configuration string stored for one component, by default the URL handler
 * one, from a replaceable update source.
 */
package com.tormebex.web.ota

import android.content.Context
import app.ota.OverTheAirManager
import app.ota.OverTheAirUpdate

class UrlHandlerConfigurationProvider(
    private val componentName: String = UrlHandlerComponentInfo.URL_HANDLER_NAME,
    private val overTheAirForceUpdate: OverTheAirUpdate = OverTheAirManager()
) {
    fun getConfiguration(context: Context): String {
        return overTheAirForceUpdate.getConfiguration(context, componentName)
    }
}
