package app.headers

/**
 * The extra HTTP headers the app sends with the pages it loads in its web screens.
 */
interface HeadersProvider {

    fun getHeaders(): MutableMap<String, String>

    companion object {
        /**
         * Tells the site that the page is shown inside the app.
         */
        val HEADER_WRAPPED = "X-WH-WRAPPED" to "true"
    }
}
