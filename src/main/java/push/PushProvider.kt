package push

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage
import notification.SpecialOffersChannelCreator
import push.notification.BigPictureExtender

/**
 * Builds the notification of a push on the special-offers channel, with the icons and accent
 * colour of the options, and a big picture when the push has one.
 */
class PushProvider(
    private val context: Context,
    private val options: AirshipConfigOptions
) : com.urbanairship.push.PushProvider {

    override fun createNotification(context: Context, message: PushMessage): NotificationCompat.Builder? {
        val alert = message.alert ?: return null
        return NotificationCompat.Builder(context, SpecialOffersChannelCreator(this.context).create())
            .setSmallIcon(options.notificationIcon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, options.notificationLargeIcon))
            .setColor(options.notificationAccentColor)
            .setContentTitle(message.title)
            .setContentText(alert)
            .extend(BigPictureExtender(context, message))
    }
}
