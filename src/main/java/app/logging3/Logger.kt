package app.logging3

import app.logging.Logger2

/**
 * A [Logger2] that also logs "what a terrible failure" messages.
 */
internal interface Logger : Logger2 {

    fun wtf(tag: String, msg: String)
}
