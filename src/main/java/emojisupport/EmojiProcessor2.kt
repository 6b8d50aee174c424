package emojisupport

import androidx.emoji2.text.EmojiCompat
import app.text.EmojiProcessor

/**
 * Processes text through the loaded EmojiCompat instance.
 */
class EmojiProcessor2(private val emojiCompat: EmojiCompat) : EmojiProcessor {
    override fun process(text: CharSequence?): CharSequence? = text?.let { emojiCompat.process(it) }
}
