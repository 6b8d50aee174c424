/*
 * Keeps one shared Tealium provider; reading it before assignment throws.
 */
package app.analytics3

import who.whbase.analytics.tealium.TealiumAnalyticsWrapperProvider

object TealiumHolder {
  lateinit var tealiumAnalitycs: TealiumAnalyticsWrapperProvider
}
