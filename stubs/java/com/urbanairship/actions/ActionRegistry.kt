// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the actions by
// name. It starts with the stock URL, deep-link and share actions; registering another action
// under a name replaces the one there.
package com.urbanairship.actions

import java.util.concurrent.ConcurrentHashMap

class ActionRegistry {

    private val actions = ConcurrentHashMap<String, Action>()

    init {
        registerAction(OpenExternalUrlAction(), "open_external_url_action", "^u")
        registerAction(DeepLinkAction(), "deep_link_action", "^d")
        registerAction(ShareAction(), "share_action", "^s")
    }

    fun registerAction(action: Action, vararg names: String) {
        names.forEach { actions[it] = action }
    }

    fun getAction(name: String): Action? = actions[name]

    /** Runs the action registered under the name if it accepts the arguments; true when it ran. */
    fun run(name: String, arguments: ActionArguments): Boolean {
        val action = actions[name] ?: return false
        if (!action.acceptsArguments(arguments)) return false
        action.perform(arguments)
        return true
    }
}
