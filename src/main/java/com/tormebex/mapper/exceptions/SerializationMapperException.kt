package com.tormebex.mapper.exceptions

/**
 * An object could not be written as JSON text.
 */
class SerializationMapperException(message: String, cause: Throwable?) : Exception(message, cause)
