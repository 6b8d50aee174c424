package notificationsetup

/**
 * The host of the notification settings, told when the user has made a choice.
 */
interface NotificationSettingsSetupListener {
    fun onNotificationSettingsSetupEnd()
}
