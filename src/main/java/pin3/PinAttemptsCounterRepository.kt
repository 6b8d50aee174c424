package pin3

/**
 * The count of wrong PIN entries since the last correct one.
 */
interface PinAttemptsCounterRepository {
    fun increasePinLoginAttemptsCounter(): Int
    fun pinLoginAttemptsCounter(): Int
    fun resetPinLoginAttemptsCounter()
}
