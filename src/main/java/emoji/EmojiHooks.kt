package emoji

/**
 * Sets up emoji support before the push SDK takes off.
 */
interface EmojiHooks {
    fun configureEmoji()
}
