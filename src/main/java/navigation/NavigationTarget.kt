package navigation

/**
 * None means no destination; Target carries the URL to navigate to.
 */
sealed class NavigationTarget() {
    object None : NavigationTarget()
    data class Target(val targetUrl: String) : NavigationTarget()
}
