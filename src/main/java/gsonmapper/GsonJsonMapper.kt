/*
 * Turns JSON text into objects of a given class and back through the Gson it is given, adding the
 * class name to the message of a failure.
 */
package gsonmapper

import app.mapper.JsonMapper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.mapper.exceptions.SerializationMapperException

/**
 * A [JsonMapper] over the given Gson; Gson's failures come out as the mapper exceptions.
 */
class GsonJsonMapper(private val gson: Gson) : JsonMapper {

    override fun <T> deserialize(json: String, type: Class<T>): T =
        try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            // Only JsonParseException is turned into a mapper exception and passed along with it;
            // any other exception from Gson propagates unchanged.
            throw DeserializationMapperException("Could not read ${type.name} from JSON", e)
        }

    override fun serialize(obj: Any): String =
        try {
            gson.toJson(obj)
        } catch (e: JsonParseException) {
            throw SerializationMapperException("Could not write ${obj.javaClass.name} as JSON", e)
        }
}
