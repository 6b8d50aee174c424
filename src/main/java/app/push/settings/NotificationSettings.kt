package app.push.settings

/**
 * The user's choice about push notifications, and the observers told when it changes.
 */
interface NotificationSettings {
    /**
     * Null until the user has chosen.
     */
    fun isNotificationEnabled(): Boolean?

    fun setNotificationEnabled(enabled: Boolean)

    fun registerNotificationStateObserver(observer: NotificationStateObserver)

    fun unregisterNotificationStateObserver(observer: NotificationStateObserver)
}
