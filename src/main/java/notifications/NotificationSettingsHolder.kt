/*
 * Lazily creates one PushNotificationSettings over the persistence of the first context passed,
 * then returns that same instance on every later call, whatever context is given.
 */
package notifications

import android.content.Context
import app.push.settings.NotificationSettings
import app.push.settings.PushNotificationSettings
import persistence.PersistenceProvider

object NotificationSettingsHolder {

    /**
     * Null until the first call and only ever assigned once after that.
     */
    private var persistentNotificationSettingsRepository: PushNotificationSettings? = null

    @JvmStatic
    fun notificationSettingsRepository(context: Context): NotificationSettings {
        if (persistentNotificationSettingsRepository == null) {
            val persistence = PersistenceProvider.persistence(context)
            persistentNotificationSettingsRepository =
                PushNotificationSettings(persistence)
        }
        return persistentNotificationSettingsRepository!!
    }

}
