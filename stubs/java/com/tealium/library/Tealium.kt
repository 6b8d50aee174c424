// Stand-in for the Tealium analytics SDK (com.tealium.library), which no public registry serves.
// Written from the app's calls only: it keeps the data layers (volatile in memory, persistent in
// SharedPreferences), records each tracked event or view with the data layers merged in, and runs
// every registered remote command on that data. It sends nothing anywhere.
package com.tealium.library

import android.app.Application
import android.content.Context
import com.tealium.internal.tagbridge.RemoteCommand
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Tealium private constructor(config: Config) {

    class Config(
        val application: Application,
        val accountName: String,
        val profileName: String,
        val environment: String
    ) {
        var datasourceId: String? = null
    }

    class DataSources(val persistentDataSources: android.content.SharedPreferences) {
        val volatileDataSources: MutableMap<String, Any> = ConcurrentHashMap()
    }

    val dataSources = DataSources(
        config.application.getSharedPreferences(
            "tealium.${config.accountName}.${config.profileName}.${config.environment}",
            Context.MODE_PRIVATE
        )
    )

    private val remoteCommands = CopyOnWriteArrayList<RemoteCommand>()

    /**
     * Every tracked event and view in order, as the data it was tracked with.
     */
    val dispatches: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())

    fun addRemoteCommand(remoteCommand: RemoteCommand) {
        remoteCommands.add(remoteCommand)
    }

    fun removeRemoteCommand(remoteCommand: RemoteCommand) {
        remoteCommands.remove(remoteCommand)
    }

    fun trackEvent(eventName: String, data: Map<String, *>?) {
        track(data, mapOf("event_name" to eventName))
    }

    fun trackView(viewName: String, data: Map<String, *>?) {
        track(data, mapOf("tealium_event" to viewName, "screen_title" to viewName))
    }

    private fun track(data: Map<String, *>?, names: Map<String, String>) {
        val dispatch = LinkedHashMap<String, Any?>()
        dispatch.putAll(dataSources.persistentDataSources.all)
        dispatch.putAll(dataSources.volatileDataSources)
        data?.let { dispatch.putAll(it) }
        dispatch.putAll(names)
        dispatches.add(dispatch)
        val payload = JSONObject(dispatch)
        remoteCommands.forEach { it.invoke(payload) }
    }

    companion object {
        private val instances = ConcurrentHashMap<String, Tealium>()

        @JvmStatic
        fun createInstance(instanceName: String, config: Config): Tealium =
            Tealium(config).also { instances[instanceName] = it }

        @JvmStatic
        fun getInstance(instanceName: String): Tealium? = instances[instanceName]
    }
}
