/*
 * Sets up EmojiCompat to load the Noto Color Emoji Compat font from the Google Play services font
 * provider, checked against the certificate array resource. configureEmoji builds the config,
 * attaches the init callback and starts loading. The default callback logs the outcome through
 * SettingsHolder. On success it puts an EmojiProcessor2 wrapping the shared EmojiCompat into
 * EmojiProcessorHolder, and on either outcome it unregisters itself.
 */
package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import emojisupport.EmojiProcessor2
import settings.SettingsHolder
import who.whsportsbookitaly.R

class EmojiConfigurator(
    private val context: Context,
    private val initCallback: EmojiCompat.InitCallback = EmojiInitCallback(),
) : EmojiHooks {

    override fun configureEmoji() {
        FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        ).also { fontRequest ->
            val config: EmojiCompat.Config = FontRequestEmojiCompatConfig(context, fontRequest)
            // registers initCallback on the config
            config.registerInitCallback(initCallback)
            // Replace every emoji found, not only those the system font cannot draw, so all emoji
            // use the loaded font.
            config.setReplaceAll(true)
            // creates the shared instance only once
            EmojiCompat.init(config)
        }
    }

    class EmojiInitCallback : EmojiCompat.InitCallback() {
        override fun onFailed(throwable: Throwable?) {
            super.onFailed(throwable)

            SettingsHolder.defaultInstance.e("EMOJI", "Emoji font configuration failed")
            throwable?.printStackTrace()
            // Unregisters after the single outcome so the shared instance no longer holds this
            // callback.
            EmojiCompat.get().unregisterInitCallback(this)
        }

        override fun onInitialized() {
            super.onInitialized()

            SettingsHolder.defaultInstance.i("EMOJI", "Emoji font configuration succeeded")
            EmojiCompat.get().also { emojiCompat ->
                EmojiProcessorHolder.emojiProcessor = EmojiProcessor2(emojiCompat)
            }.also { emojiCompat -> emojiCompat.unregisterInitCallback(this) }
        }
    }
}
