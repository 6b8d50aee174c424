package app.parser

/**
 * A rule the JSON parser applies to one type: a [Deserializer] or an [ObjectSerializer].
 */
interface ParseStrategy
