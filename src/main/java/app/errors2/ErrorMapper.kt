package app.errors2

/**
 * Gives the message for a download error code.
 */
interface ErrorMapper {
    fun map(errorCode: Int): String
}
