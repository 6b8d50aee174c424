/*
 * Builds the Intent that opens the inbox, optionally aimed at one message by ID.
 */
package inbox.navigation

import android.content.Context
import android.content.Intent

interface InboxIntentFactory {

  fun getIntent(context: Context, messageId: String? = null) : Intent
}
