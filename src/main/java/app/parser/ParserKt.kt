/*
 * Passes T's Class, so type arguments of a generic T are not kept.
 */
package app.parser

inline fun <reified T> JsonParser.parse(payload: String): T {
    return parse(payload, T::class.java)
}
