package app.network3

import app.network.ResponseCallback

/**
 * A prepared request: run now, or async with the result handed to the callback.
 */
interface NetworkAction {

    fun now()

    fun <T> now(clazz: Class<T>?): T

    fun <T> async(callback: ResponseCallback<T, String>?)
}
