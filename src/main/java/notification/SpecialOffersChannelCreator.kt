/*
 * Registers the high-importance special-offers notification channel and returns its ID, which is
 * needed when posting notifications to that channel.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class SpecialOffersChannelCreator(private val context: Context) : NotificationChannelProvider {
    override fun create(): String {
        // Notification channels exist only from Android O (API 26); on older versions nothing is
        // registered and an empty ID is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANEL_ID,
                CHANEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering an ID that already exists does not add a second channel, so create can
            // be called more than once.
            notificationManager.createNotificationChannel(notificationChannel)

            notificationChannel.id
        } else {
            ""
        }
    }

    companion object {
        private const val CHANEL_ID = "channel_special_offers"
        private const val CHANEL_NAME = "Special offers"
    }
}
