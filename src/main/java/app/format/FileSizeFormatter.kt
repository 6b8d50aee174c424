/*
 * Formats byte counts as short, locale-aware size strings using the Android platform formatter.
 */
package app.format

import android.content.Context
import android.text.format.Formatter

class FileSizeFormatter(private val context: Context): SizeFormatter {
    override fun format(size: Long): String = Formatter.formatShortFileSize(context, size)
}
