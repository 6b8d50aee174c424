// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): a notification
// button, with its label as a string resource or as text.
package com.urbanairship.push.notifications

import android.content.Context

class NotificationActionButton(val id: String, private val labelRes: Int = 0, private val label: String? = null) {
    fun getLabel(context: Context): String? = if (labelRes != 0) context.getString(labelRes) else label
}
