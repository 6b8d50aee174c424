// Stand-in for the Tealium SDK's remote command (com.tealium.internal.tagbridge), which no public
// registry serves. A command added to a Tealium instance is run on the data of every event or view
// tracked there; a command that fails is logged and does not stop the tracking.
package com.tealium.internal.tagbridge

import android.util.Log
import org.json.JSONObject

abstract class RemoteCommand(val commandId: String, val description: String) {

    class Response(val commandId: String, val requestPayload: JSONObject)

    @Throws(Exception::class)
    protected abstract fun onInvoke(response: Response)

    fun invoke(requestPayload: JSONObject) {
        try {
            onInvoke(Response(commandId, requestPayload))
        } catch (e: Exception) {
            Log.e("Tealium", "Remote command $commandId failed", e)
        }
    }
}
