package app.update.download

/**
 * Puts the update off until later.
 */
interface Postponer {
    fun postpone()
}
