package push.airship

import com.urbanairship.push.PushManager
import app.push.settings.NotificationStateObserver as StateObserver

/**
 * Turns the push channel's user notifications on or off as the user's choice changes.
 */
internal class NotificationStateObserver(private val channel: PushManager) : StateObserver {
    override fun onNotificationEnabledStateChanged(enabled: Boolean) {
        channel.setUserNotificationsEnabled(enabled)
    }
}
