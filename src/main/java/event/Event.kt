package event

/**
 * Wraps a value that must be handled once, such as a one-off message posted through LiveData.
 */
class Event<out T>(private val content: T) {

    private var handled = false

    /**
     * Returns the content the first time; null on every later call.
     */
    fun getContent(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
