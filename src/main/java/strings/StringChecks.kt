/*
 * Each positive check negates its null-or-empty or null-or-blank partner.
 */
package strings

/**
 * Null-safe checks on strings.
 */
object StringChecks {

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !isNullOrEmpty(value)

    /**
     * Unlike isNullOrEmpty, a whitespace-only string such as "  " counts as missing here.
     */
    @JvmStatic
    fun isMissing(value: String?): Boolean = value == null || value.isBlank()

    @JvmStatic
    fun isPresent(value: String?): Boolean = !isMissing(value)
}
