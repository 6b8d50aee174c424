// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): what the app plugs
// into the push manager to turn a received push into the notification shown for it.
package com.urbanairship.push

import android.content.Context
import androidx.core.app.NotificationCompat

interface PushProvider {
    /** The notification for the push, or null to show none. */
    fun createNotification(context: Context, message: PushMessage): NotificationCompat.Builder?
}
