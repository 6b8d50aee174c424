/*
 * Holds one process-wide headers provider that can be replaced, starting with the default
 * implementation.
 */
package app.headers

object HeadersHolder {

    var headersProvider: HeadersProvider = DefaultHeadersProvider()

}
