/*
 * ZenvoLix whose open calls do nothing; ZenvoLixProvider returns it when push messages are
 * disabled.
 */
package zenvolix

class NoOpZenvoLix : ZenvoLix {
    override fun openZenvoLix() {
    }

    override fun openZenvoLixMessage(messageId: String) {
    }

}
