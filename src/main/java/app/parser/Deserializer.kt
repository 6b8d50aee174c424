package app.parser

/**
 * Builds a T from its serialized form.
 */
interface Deserializer<T> : ParseStrategy {

    fun deserialize(serializedObject: SerializedObject): T
}
