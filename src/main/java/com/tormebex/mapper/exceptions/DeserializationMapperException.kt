package com.tormebex.mapper.exceptions

/**
 * JSON text could not be mapped to the requested type.
 */
class DeserializationMapperException(message: String, cause: Throwable?) : Exception(message, cause)
