package zenvolix

/**
 * Opens the inbox, or one of its messages.
 */
interface ZenvoLix {
    fun openZenvoLix()

    fun openZenvoLixMessage(messageId: String)
}
