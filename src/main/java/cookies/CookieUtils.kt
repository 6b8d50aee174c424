/*
 * Reads one named cookie's value from a "; "-joined cookie string.
 */
package cookies

fun getCookie(cookieKey: String, cookies: String): String? {
    return try {
        cookies
            .split("; ")
            .first { it.startsWith("$cookieKey=") }
            .substringAfter("=")
    } catch (e: Exception) {
        null
    }
}
