// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): an action the
// registry runs by name. It runs only when it accepts its arguments.
package com.urbanairship.actions

abstract class Action {

    open fun acceptsArguments(arguments: ActionArguments): Boolean = true

    abstract fun perform(arguments: ActionArguments)
}
