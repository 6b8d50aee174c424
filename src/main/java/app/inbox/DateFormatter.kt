/*
 * Formats a time in milliseconds as display text; the context may be null.
 */
package app.inbox

import android.content.Context

interface DateFormatter {
    fun formatDate(liveContext: Context?, timeInMillis: Long): String
}
