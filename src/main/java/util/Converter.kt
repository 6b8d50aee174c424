package util

/**
 * Converts one value into another; null when it cannot.
 */
interface Converter<in F, out T> {

    fun from(from: F): T?
}
