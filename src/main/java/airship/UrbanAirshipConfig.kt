/*
 * Airship app credentials and FCM sender ID, defaulting to development mode.
 */
package airship

data class UrbanAirshipConfig(
    val appKey: String,
    val appSecret: String,
    val fcmSenderId: String,
    val inProduction: Boolean = false
)
