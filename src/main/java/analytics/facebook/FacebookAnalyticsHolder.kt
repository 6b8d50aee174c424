/*
 * Holds one process-wide FacebookAnalytics; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package analytics.facebook

import who.whbase.analytics.facebook.FacebookAnalytics

object FacebookAnalyticsHolder {
    lateinit var facebookAnalytics: FacebookAnalytics
}
