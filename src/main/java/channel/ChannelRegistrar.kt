package channel

import android.content.Context
import java.util.UUID

/**
 * Registers this installation's push channel: its id is made once and kept in the app's
 * preferences.
 */
class ChannelRegistrar(private val context: Context) : com.urbanairship.push.ChannelRegistrar {

    override fun registerChannel(): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(CHANNEL_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(CHANNEL_ID, it).apply() }
    }

    companion object {
        private const val PREFERENCES = "push_channel"
        private const val CHANNEL_ID = "channel_id"
    }
}
