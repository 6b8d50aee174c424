package pin3

import arrow.core.Try as Result2

/**
 * Where the user's PIN is kept: stored, read back for comparison, and removed.
 */
interface PinLoginRepository {
    fun clearPin()
    fun getPin(): Result2<String>
    fun storePin(pin: String): Result2<Unit>
}
