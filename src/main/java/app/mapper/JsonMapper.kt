/*
 * Declares JSON conversion whose failures surface as the mapper library's exceptions.
 */
package app.mapper

import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.mapper.exceptions.SerializationMapperException

/**
 * Maps objects to JSON text and back.
 */
interface JsonMapper {

    @Throws(DeserializationMapperException::class)
    fun <T> deserialize(json: String, type: Class<T>): T

    @Throws(SerializationMapperException::class)
    fun serialize(obj: Any): String

    /**
     * This only forwards to deserialize, so it behaves as the implementation's deserialize does
     * unless it is overridden itself.
     */
    @Throws(DeserializationMapperException::class)
    fun <T> fromJson(json: String, type: Class<T>): T = deserialize(json, type)
}
