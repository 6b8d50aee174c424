/*
 * Keeps the push notification on/off flag in a KeyValueStore and tells registered observers each
 * time it is set.
 */
package app.push.settings

import app.preferences2.KeyValueStore

internal class PushNotificationSettings(
        private val store: KeyValueStore
) : NotificationSettings {

    private val observers = arrayListOf<NotificationStateObserver>()

    /**
     * Null means the flag was never stored, which keeps it apart from an explicit false.
     */
    override fun isNotificationEnabled(): Boolean? =
            if (store.contains(PUSH_NOTIFICATIONS_ENABLED)) {
                store.getBoolean(PUSH_NOTIFICATIONS_ENABLED, false)
            } else {
                null
            }

    override fun registerNotificationStateObserver(observer: NotificationStateObserver) {
        observers.add(observer)
    }

    /**
     * The value is written before notifying, so an observer that reads the setting sees the new
     * value; observers hear every call, even when the value is unchanged.
     */
    override fun setNotificationEnabled(enabled: Boolean) {
        store.store(PUSH_NOTIFICATIONS_ENABLED, enabled)
        for (observer in observers) {
            observer.onNotificationEnabledStateChanged(enabled)
        }
    }

    override fun unregisterNotificationStateObserver(observer: NotificationStateObserver) {
        observers.remove(observer)
    }

    companion object {
        private const val PUSH_NOTIFICATIONS_ENABLED = "push_notifications_enabled"
    }
}
