package pin3

import arrow.core.Try

/**
 * Where the user's PIN is kept: stored, read back for comparison, and removed.
 */
interface PinLoginRepository {
    fun clearPin()
    fun getPin(): Try<String>
    fun storePin(pin: String): Try<Unit>
}
