package url

/**
 * Where the app's site lives: the page the main screen opens from.
 */
interface BaseUrlSource {
    val baseUrl: String
}
