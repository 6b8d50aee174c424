/*
 * Formats a timestamp as a short date with an abbreviated month and no year, using the platform's
 * locale-aware DateUtils.
 */
package app.inbox

import android.content.Context
import android.text.format.DateUtils

object DefaultDateFormatter : DateFormatter {
    override fun formatDate(liveContext: Context?, timeInMillis: Long): String {
        return DateUtils.formatDateTime(
            liveContext,
            timeInMillis,
            DateUtils.FORMAT_NO_YEAR or
            DateUtils.FORMAT_SHOW_DATE or
            DateUtils.FORMAT_ABBREV_MONTH
        )
    }
}
