/*
 * Builds Airship SDK options from an UrbanAirshipConfig plus the app's notification icons and
 * accent color; the context is used only to resolve that color resource.
 */
package airship

import android.content.Context
import androidx.core.content.ContextCompat
import com.urbanairship.AirshipConfigOptions
import who.whsportsbookitaly.R

internal class AirshipConfigMapper(
    private val context: Context,
) {
    fun map(config: UrbanAirshipConfig): AirshipConfigOptions = AirshipConfigOptions.Builder()
        .apply {
            // Key and secret fill only the production slot or only the development slot, matching
            // the inProduction flag that is also set below.
            if (config.inProduction) {
                setProductionAppKey(config.appKey)
                setProductionAppSecret(config.appSecret)
            } else {
                setDevelopmentAppKey(config.appKey)
                setDevelopmentAppSecret(config.appSecret)
            }
            setGcmSender(config.fcmSenderId)
            setInProduction(config.inProduction)
            setNotificationIcon(R.drawable.push_notification)
            setNotificationLargeIcon(R.drawable.push_notification_large)
            setNotificationAccentColor(ContextCompat.getColor(context, R.color.whui_color_primary_500))
            // In-app automation is not paused when the app launches.
            setAutoPauseInAppAutomationOnLaunch(false)
        }.build()
}
