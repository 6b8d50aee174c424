/*
 * Logs each StateHandler State at debug level, tagged with the StateHandler class's simple name.
 */
package com.tormebex.navigator.provider

import android.util.Log
import com.tormebex.navigator.domain.StateHandler

object StateLogger : (StateHandler.State) -> Unit {

    override fun invoke(state: StateHandler.State) {
        Log.d(StateHandler::class.java.simpleName, "State: $state")
    }
}
