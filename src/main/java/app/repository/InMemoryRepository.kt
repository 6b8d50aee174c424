/*
 * Keeps at most one value in a field. store overwrites it, and clear resets it to null. Because
 * isEmpty only checks for null, storing null also leaves the repository empty.
 */
package app.repository

/**
 * Naive in memory implementation of [Store].
 */
class InMemoryRepository<T> : Store<T> {
    private var value: T? = null
    override fun clear() {
        value = null
    }

    override fun isEmpty(): Boolean = value == null

    override fun retrieve(): T? = value

    override fun store(request: T) {
        value = request
    }

    companion object {

        @JvmStatic
        fun <T> inMemoryRepository(): InMemoryRepository<T> {
            return InMemoryRepository()
        }
    }
}
