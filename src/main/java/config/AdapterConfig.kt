package config

import analytics.InboxAnalyticsTracker
import noop.NoOpFactory

/**
 * What the push messages' adapters and actions share: the tracker of inbox, in-app and push
 * events. It tracks nothing until the app sets one.
 */
object AdapterConfig {
    @JvmStatic
    var tracker: InboxAnalyticsTracker = NoOpFactory.noOpOf(InboxAnalyticsTracker::class.java)
}
