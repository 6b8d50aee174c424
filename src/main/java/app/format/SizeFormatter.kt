package app.format

/**
 * Formats a size in bytes for display.
 */
interface SizeFormatter {
    fun format(size: Long): String
}
