/*
 * Pairs a push template provider with a display interval that defaults to zero.
 */
package airship

import app.push.PushTemplateProvider

data class UrbanAirshipInAppConfig(
    val pushTemplateProvider: PushTemplateProvider,
    val displayInterval: Long = 0,
)
