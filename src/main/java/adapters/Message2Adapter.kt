package adapters

import app.message.Message
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import push.envelope.Envelope
import java.lang.reflect.Type

/**
 * Writes a message as the envelope that carries it on the bus, stamped with the current time.
 */
internal class Message2Adapter : JsonSerializer<Message> {

    override fun serialize(src: Message, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement =
        context.serialize(Envelope(topic = src.topic, headers = src.headers ?: emptyMap(), data = src.data))
}
