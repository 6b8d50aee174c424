package presenter

import app.push.settings.NotificationSettings

/**
 * Stores the user's choice about push notifications, then ends the setup.
 */
class NotificationSettingsPresenter(
    private val callback: NotificationSettingsSetupCallback,
    private val settings: NotificationSettings
) {
    fun registerForRemoteNotifications() {
        settings.setNotificationEnabled(true)
        callback.dispatchNotificationSettingSetupEnd()
    }

    fun disableRemoteNotifications() {
        settings.setNotificationEnabled(false)
        callback.dispatchNotificationSettingSetupEnd()
    }
}
