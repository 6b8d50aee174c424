/*
 * Writes an Envelope as a JSON object holding topic, timestamp, headers as a flat object of string
 * properties, and data.
 */
package push.envelope

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * The counterpart of EnvelopeDeserializer: data, raw JSON text, goes out as a JSON value.
 */
internal class EnvelopeSerializer : JsonSerializer<Envelope> {

    override fun serialize(src: Envelope, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonObject().apply {
            addProperty("topic", src.topic)
            addProperty("timestamp", src.timestamp)
            add("headers", JsonObject().apply { src.headers.forEach { (key, value) -> addProperty(key, value) } })
            // Data must hold valid JSON text, because parseString throws on anything else. Null
            // data is written as a JSON null, not left out.
            add("data", src.data?.let { JsonParser.parseString(it) } ?: JsonNull.INSTANCE)
        }
}
