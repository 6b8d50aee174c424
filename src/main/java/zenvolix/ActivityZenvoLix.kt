/*
 * Opens the inbox screen by starting an activity from an intent built by the inbox intent factory,
 * either for the inbox itself or for a single message id. The one-argument constructor uses
 * InboxIntentFactoryImpl.
 */
package zenvolix

import android.content.Context
import inbox.navigation.InboxIntentFactory
import inbox.navigation.InboxIntentFactoryImpl

class ActivityZenvoLix constructor(
    private val context: Context,
    private val inboxActivityWrapper: InboxIntentFactory
) : ZenvoLix {

    constructor(context: Context) : this(context, InboxIntentFactoryImpl())

    override fun openZenvoLix() {
        // Uses the default message id, opening the inbox itself
        context.startActivity(inboxActivityWrapper.getIntent(context))
    }

    override fun openZenvoLixMessage(messageId: String) {
        context.startActivity(inboxActivityWrapper.getIntent(context, messageId))
    }

}
