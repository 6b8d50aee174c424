// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): a pending request
// that can be cancelled before its callback runs.
package com.urbanairship

interface Cancelable {
    /** Returns false when the request had already finished or was cancelled. */
    fun cancel(): Boolean

    val isCancelled: Boolean
}
