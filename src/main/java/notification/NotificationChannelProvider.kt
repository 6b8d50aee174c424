package notification

/**
 * Creates a notification channel and returns its id.
 */
interface NotificationChannelProvider {
    fun create(): String
}
