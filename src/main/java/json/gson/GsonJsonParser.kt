/*
 * Builds one Gson instance at construction by wrapping each supplied strategy in an adapter and
 * registering it for its target type, then uses that instance to parse and serialize. The adapters
 * keep a reference back to this parser and read its gson only when Gson calls them, so it is
 * assigned before any of them runs.
 */
package json.gson

import app.parser.Deserializer
import app.parser.JsonParser
import app.parser.ObjectSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.parser.ParseStrategy as Strategy
import java.lang.reflect.Type

/**
 * A Gson-backed [JsonParser] implementation that registers adapters per target type.
 *
 * @param adapterStrategies groups of `(targetType, strategies)` already resolved by the caller.
 */
class GsonJsonParser(
    vararg adapterStrategies: Pair<Type, List<Strategy>>
) : JsonParser {
    internal val gson: Gson

    init {
        val gsonBuilder = GsonBuilder()

        // Strategies that are neither a Deserializer nor an ObjectSerializer map to null and are
        // never registered.
        adapterStrategies.forEach { (type, strategies) ->
            strategies.forEach { strategy ->
                when (strategy) {
                    is Deserializer<*> -> GsonDeserializerAdapter(strategy, this)
                    is ObjectSerializer<*> -> GsonSerializerAdapter(this, strategy as ObjectSerializer<Any?>)
                    else -> null
                }
                    ?.let { adapter ->
                        gsonBuilder.registerTypeAdapter(type, adapter)
                    }
            }
        }

        gson = gsonBuilder.create()
    }

    override fun <T> parse(payload: String, type: Type): T {
        return gson.fromJson(payload, type)
    }

    override fun toJsonString(obj: Any): String = gson.toJson(obj)
}
