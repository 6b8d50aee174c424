package preference

import arrow.core.Try

/**
 * One value kept under one key: the login preference code (0 auto, 1 username, 2 nothing, 3 PIN).
 */
interface LoginPreferenceRepository<T> {

    fun store(data: Any): Try<Unit>

    fun retrieveOrDefault(): T

    fun clear()

    fun isEmpty(): Boolean
}
