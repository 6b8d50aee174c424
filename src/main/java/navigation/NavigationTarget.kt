package navigation

/**
 * None means no destination; Url carries the URL to navigate to.
 */
sealed class NavigationTarget() {
    object None : NavigationTarget()
    data class Url(val targetUrl: String) : NavigationTarget()
}
