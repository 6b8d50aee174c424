package util

/**
 * The text a user typed, without surrounding blanks; empty for none.
 */
object TextSanitizer {

    @JvmStatic
    fun toText(text: CharSequence?): String = text?.toString()?.trim() ?: ""
}
