/*
 * Builds an Envelope from a Gson JSON object. Topic, timestamp and headers are read as present
 * values, and data is optional.
 */
package push.envelope

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import java.lang.reflect.Type

internal class EnvelopeDeserializer : JsonDeserializer<Envelope> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Envelope {
        val jsonObject = json.getAsJsonObject()
        val topic = jsonObject.get("topic").getAsString()
        // The timestamp always comes from the JSON here, so Envelope's default is not used.
        val timestamp = jsonObject.get("timestamp").getAsLong()
        val headers = jsonObject
            .getAsJsonObject("headers")
            .entrySet()
            .map { (key, value) -> key to value.getAsString() }
            .toMap()
        // A missing or JSON null "data" element yields no data; otherwise the object is kept as raw JSON text.
        val dataElement = jsonObject.get("data")
        // When present, data must be a JSON object; for example {"a":1} is stored as the text
        // {"a":1}.
        val data = if (dataElement != null && dataElement !is JsonNull) dataElement.getAsJsonObject().toString() else null
        return Envelope(
            topic = topic,
            timestamp = timestamp,
            headers = headers,
            data = data,
        )
    }
}
