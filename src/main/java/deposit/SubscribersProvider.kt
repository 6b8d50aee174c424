package deposit

/**
 * The page's topics a screen subscribes to, each with its handlers; a handler gets the payload and
 * the message headers.
 */
interface SubscribersProvider {
    val subscribers: Map<String, Array<(String, Map<String, String>) -> Unit>>
}
