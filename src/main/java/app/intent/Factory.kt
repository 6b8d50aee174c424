package app.intent

/**
 * Creates one object from another.
 */
interface Factory<in F, out T> {
    fun create(fromObject: F): T
}
