// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the take-off
// options. The app key and secret in use are the production or the development pair, as
// inProduction selects; the notification icons and accent colour style the notifications.
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {

    val inProduction: Boolean = builder.inProduction
    val appKey: String? = if (inProduction) builder.productionAppKey else builder.developmentAppKey
    val appSecret: String? = if (inProduction) builder.productionAppSecret else builder.developmentAppSecret
    val gcmSender: String? = builder.gcmSender
    val notificationIcon: Int = builder.notificationIcon
    val notificationLargeIcon: Int = builder.notificationLargeIcon
    val notificationAccentColor: Int = builder.notificationAccentColor
    val autoPauseInAppAutomationOnLaunch: Boolean = builder.autoPauseInAppAutomationOnLaunch

    class Builder {
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var gcmSender: String? = null
        internal var inProduction = false
        internal var notificationIcon = 0
        internal var notificationLargeIcon = 0
        internal var notificationAccentColor = 0
        internal var autoPauseInAppAutomationOnLaunch = true

        fun setProductionAppKey(value: String?) = apply { productionAppKey = value }
        fun setProductionAppSecret(value: String?) = apply { productionAppSecret = value }
        fun setDevelopmentAppKey(value: String?) = apply { developmentAppKey = value }
        fun setDevelopmentAppSecret(value: String?) = apply { developmentAppSecret = value }
        fun setGcmSender(value: String?) = apply { gcmSender = value }
        fun setInProduction(value: Boolean) = apply { inProduction = value }
        fun setNotificationIcon(value: Int) = apply { notificationIcon = value }
        fun setNotificationLargeIcon(value: Int) = apply { notificationLargeIcon = value }
        fun setNotificationAccentColor(value: Int) = apply { notificationAccentColor = value }
        fun setAutoPauseInAppAutomationOnLaunch(value: Boolean) = apply { autoPauseInAppAutomationOnLaunch = value }

        fun build() = AirshipConfigOptions(this)
    }
}
