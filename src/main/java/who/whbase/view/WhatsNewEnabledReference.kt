/*
 * Exposes AppSettings.isWhatsNewEnabled of the receiver as a mutable property reference. Get and
 * set cast the receiver to AppSettings and the value to Boolean.
 */
package who.whbase.view

import kotlin.jvm.internal.MutablePropertyReference0Impl
import app.preferences.AppSettings

class WhatsNewEnabledReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    AppSettings::class.java,
    "isWhatsNewEnabled",
    "isWhatsNewEnabled()Z",
    0
) {
    override fun get() = (this.receiver as AppSettings).isWhatsNewEnabled

    override fun set(value: Any?) {
        (this.receiver as AppSettings).isWhatsNewEnabled = value as Boolean
    }
}
