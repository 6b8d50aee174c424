package app.parser

/**
 * Writes a T into the given serialized object and returns it.
 */
interface ObjectSerializer<T> : ParseStrategy {

    fun serialize(src: T, serializedObject: SerializedObject): SerializedObject
}
