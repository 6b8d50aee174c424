package app.text

/**
 * Prepares text for display so that its emoji show; null stays null.
 */
interface EmojiProcessor {
    fun process(text: CharSequence?): CharSequence?
}
