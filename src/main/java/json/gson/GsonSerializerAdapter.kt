package json.gson

import app.parser.ObjectSerializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.tormebex.parser.gson.JsonWrapper
import java.lang.reflect.Type

/**
 * Adds Gson support for [ObjectSerializer] strategies
 *
 * @param owner the underlying json parser taking advantage of the Gson library
 * @param serializer independently of it being default or custom, used to serialise a target object
 */
internal class GsonSerializerAdapter(
    private val owner: GsonJsonParser,
    private val serializer: ObjectSerializer<Any?>
) : JsonSerializer<Any?> {
    override fun serialize(src: Any?, type: Type, context: JsonSerializationContext): JsonElement {
        // A fresh wrapper is created for each call, and the serializer fills it. owner.gson is
        // read here because it is assigned only after all adapters are built.
        val jsonWrapper = JsonWrapper(owner.gson)
        serializer.serialize(src, jsonWrapper)
        return jsonWrapper.getJson
    }
}
