/*
 * Each call goes straight to the logcat method of the same level, with no filtering or formatting.
 */
package app.logging3

import android.util.Log

/**
 * Writes to Android's logcat at the matching level.
 */
internal class DefaultLogger : Logger {

    override fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * Depending on system settings, Log.wtf may end the process.
     */
    override fun wtf(tag: String, msg: String) {
        Log.wtf(tag, msg)
    }

    companion object {
        /**
         * The logger keeps no state, so callers can share this one instance.
         */
        val instance = DefaultLogger()
    }
}
