/*
 * Chooses an inbox opener on each call: one that starts activities when push messages are enabled
 * in preferences, otherwise a no-op.
 */
package zenvolix

import android.content.Context
import app.preferences.PreferencesHolder
import inbox.navigation.InboxIntentFactoryImpl

class ZenvoLixProvider {

    fun getZenvoLix(context: Context): ZenvoLix =
        if (PreferencesHolder.preferences.isPushMessagesEnabled) ActivityZenvoLix(context, InboxIntentFactoryImpl()) else NoOpZenvoLix()
}
