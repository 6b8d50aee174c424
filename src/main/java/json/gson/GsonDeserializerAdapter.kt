package json.gson

import app.parser.Deserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.tormebex.parser.gson.JsonWrapper
import java.lang.reflect.Type

/**
 * Adds Gson support for [Deserializer] strategies
 *
 * @param deserializer from where the library will use to know how to deserialize for the target type T
 * @param owner the underlying json parser taking advantage of the Gson library
 */
internal class GsonDeserializerAdapter(
    private val deserializer: Deserializer<*>,
    private val owner: GsonJsonParser
) : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Any? {
        // The type and Gson context are ignored. owner.gson is read at call time, after the
        // parser's init has assigned it.
        return deserializer.deserialize(JsonWrapper(owner.gson, json))
    }
}
