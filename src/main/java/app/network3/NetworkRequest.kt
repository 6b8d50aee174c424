/*
 * Holds only a url, set through the Builder, whose url starts empty.
 */
package app.network3

class NetworkRequest private constructor(val url: String) {

    class Builder {
        var url: String = ""

        fun url(url: String) = apply { this.url = url }

        fun build() = NetworkRequest(url)
    }
}
