/*
 * Supplies only the wrapped-page header, in a new mutable map each call.
 */
package app.headers

class DefaultHeadersProvider : HeadersProvider {
    override fun getHeaders(): MutableMap<String, String> = mutableMapOf(HeadersProvider.HEADER_WRAPPED)
}
