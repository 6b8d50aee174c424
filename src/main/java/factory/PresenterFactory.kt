/*
 * Builds a new notification settings presenter on each call, handing it the setup callback and the
 * settings it will show.
 */
package factory

import app.push.settings.NotificationSettings
import presenter.NotificationSettingsPresenter
import presenter.NotificationSettingsSetupCallback

/**
 * The notification settings screen's presenter.
 */
object PresenterFactory {
    fun getPresenter(callback: NotificationSettingsSetupCallback, settings: NotificationSettings) =
        NotificationSettingsPresenter(callback, settings)
}
