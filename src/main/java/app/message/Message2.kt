package app.message

/**
 * A message identified by its topic.
 *
 * @param topic determines the type of message as well as the purpose of the message.
 *
 * @param headers an optional parameter used to add metadata to the message.
 *
 * @param data an optional parameter used to provide data necessary to process the message.
 */
data class Message(
    val topic: String,
    val data: String? = null,
    val headers: Map<String, String>? = null) {
    /**
     * The empty companion lets extensions be declared on it and called as Message.name(...).
     */
    companion object
}
