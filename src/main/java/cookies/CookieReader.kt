package cookies

interface CookieReader {
    /**
     * The cookie header string ("a=1; b=2") stored for the host.
     */
    fun getCookies(host: String?): String
}
