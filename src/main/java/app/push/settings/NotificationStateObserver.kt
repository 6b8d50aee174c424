/*
 * Callback told whether notifications are now switched on or off.
 */
package app.push.settings

interface NotificationStateObserver {
    fun onNotificationEnabledStateChanged(enabled: Boolean)
}
