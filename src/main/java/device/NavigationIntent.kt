package device

/**
 * Data used to build an intent for starting an activity.
 */
sealed class NavigationIntent {
    /**
     * All fields are optional, and zero flags means no intent flag bits are set.
     */
    data class Simple(val action: String? = null,
                      val dataUri: String? = null,
                      val className: String? = null,
                      val flags: Int = 0) : NavigationIntent()

    /**
     * Key value extras to be sent with the intent.
     */
    class ExtrasIntent(val action: String? = null,
                       val dataUri: String? = null,
                       val className: String? = null,
                       val flags: Int = 0,
                       vararg val stringValues: Pair<String, String>): NavigationIntent()
}
