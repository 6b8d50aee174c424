// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): displays one in-app
// message; its factory, registered for a display type, makes one adapter per message.
package com.urbanairship.iam

import android.content.Context

interface InAppMessageAdapter {

    /** Shows the message in the context (the activity in the foreground). */
    fun onDisplay(context: Context, displayHandler: DisplayHandler)

    fun interface Factory {
        fun createAdapter(message: InAppMessage): InAppMessageAdapter
    }
}
