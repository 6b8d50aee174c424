package initialurl

/**
 * The page a web screen opens first: its site's base URL.
 */
class InitialUrlBuilder(private val baseUrl: String) {
    val initialUrl: String
        get() = baseUrl
}
