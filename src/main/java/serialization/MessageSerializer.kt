package serialization

import app.gson.GsonHolder
import app.message.Message

/**
 * Writes a message as the bus envelope JSON the page reads: {topic, timestamp, headers, data}.
 */
class MessageSerializer {

    fun serialize(message: Message): String = GsonHolder.gson.toJson(message)

    companion object {
        val instance = MessageSerializer()
    }
}
