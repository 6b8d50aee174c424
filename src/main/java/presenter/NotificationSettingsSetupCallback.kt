/*
 * Told by NotificationSettingsPresenter after it has stored the user's notification choice.
 */
package presenter

interface NotificationSettingsSetupCallback {
    fun dispatchNotificationSettingSetupEnd()
}
