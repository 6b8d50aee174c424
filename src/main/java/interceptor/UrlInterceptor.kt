package interceptor

/**
 * Sees each URL a web screen requests.
 */
interface UrlInterceptor {
    fun intercept(url: String)
}
