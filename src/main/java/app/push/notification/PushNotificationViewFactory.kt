/*
 * Builds the expanded custom notification view for a push message. It puts the bitmap given at
 * construction, the message title and the alert text into their layout views.
 */
package app.push.notification

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.urbanairship.push.PushMessage
import who.whsportsbookitaly.R

class PushNotificationViewFactory(context: Context, private val icon: Bitmap) {

    private val packageName: String = context.packageName

    /**
     * Every call returns a new RemoteViews, and only the package name is kept from the context.
     */
    fun convert(message: PushMessage): RemoteViews {
        return RemoteViews(packageName, R.layout.push_notification_big).apply {
            setImageViewBitmap(R.id.push_notification_image, icon)
            setTextViewText(R.id.push_notification_title, message.title)
            setTextViewText(R.id.push_notification_body_text, message.alert)
        }
    }
}
