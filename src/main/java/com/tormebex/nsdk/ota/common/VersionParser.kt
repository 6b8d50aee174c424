package com.tormebex.nsdk.ota.common

/**
 * Version parser
 */
internal object VersionParser {

    /**
     * This constant defines default length of the version string
     */
    private const val DEFAULT_VERSION_LENGTH = 4

    /**
     * This method is responsible for parsing string numeric version.
     *
     * Version string separator should be '.' (point), anything from the first '_' on is ignored.
     * Missing or blank parts default to 0, and each part should be not negative
     *
     * @param text the string value of version to be parsed
     * @return the version instance if text is valid and [Version.INVALID_VERSION] instance if text is
     * invalid version
     */
    fun parse(text: String): Version {
        // Everything from the first underscore on is dropped, e.g. "2.3_beta" parses as 2.3.0.0.
        val suffixIndex = text.indexOf("_")
        val trimmedInput = if (suffixIndex > -1) text.substring(0 until suffixIndex) else text
        // Any parts after the fourth are ignored.
        val partsSource = trimmedInput.split(".")

        val versionParts = IntArray(DEFAULT_VERSION_LENGTH)
        for (i in versionParts.indices) {
            // A part that is not an integer becomes -1, so the check below rejects the whole text.
            // For example, "1.x" gives INVALID_VERSION.
            val componentValue = when {
                i >= partsSource.size -> 0 //Rest of the parts default is 0
                partsSource[i].isBlank() -> 0
                else -> partsSource[i].trim().toIntOrNull() ?: -1
            }
            versionParts[i] = componentValue
        }

        return when {
            // Any negative part, including a literal "-2", yields INVALID_VERSION instead of
            // letting Version's init throw.
            versionParts.firstOrNull { it < 0 } == null ->
                Version(versionParts[0], versionParts[1], versionParts[2], versionParts[3])
            else -> Version.INVALID_VERSION
        }
    }
}
