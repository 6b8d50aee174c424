/*
 * Hands inbox Intent creation to InboxActivity.getIntent, passing the optional message ID through
 * unchanged.
 */
package inbox.navigation

import android.content.Context
import android.content.Intent
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxActivity

class InboxIntentFactoryImpl: InboxIntentFactory {
  override fun getIntent(context: Context, messageId: String?): Intent =
    InboxActivity.getIntent(context, messageId)
}
