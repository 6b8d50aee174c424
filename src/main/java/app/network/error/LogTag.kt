/*
 * Log tag shared by this package, taken from the converter's simple class name.
 */
package app.network.error

object LogTag {

    val TAG = ErrorResponseConverter::class.java.simpleName
}
