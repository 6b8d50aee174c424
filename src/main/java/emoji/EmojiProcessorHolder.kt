package emoji

import app.text.EmojiProcessor

/**
 * The emoji processor the push screens use. Until the emoji font is ready it leaves text as it is.
 */
object EmojiProcessorHolder {
    @JvmStatic
    var emojiProcessor: EmojiProcessor = object : EmojiProcessor {
        override fun process(text: CharSequence?): CharSequence? = text
    }
}
