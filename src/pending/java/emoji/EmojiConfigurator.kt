package emoji

import android.content.Context
import d.j_2
import emojiprocessing.EmojiProcessorHolder
import emojisupport.EmojiHooks
import emojisupport.EmojiProcessor2
import p.c_2
import settings.SettingsHolder
import who.whsportsbookitaly.R

class EmojiConfigurator(
    private val context: Context,
    private val initCallback: r0.a_2.d_2 = EmojiInitCallback(),
) : EmojiHooks {

    override fun configureEmoji() {
        // Requests the emoji font from the Google Play services font provider, checked against the
        // certificate array.
        g0.e_2(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        ).also { fontRequest ->
            val config: r0.a_2.c_2 = r0.e_2(context, fontRequest)
            // registers initCallback on the config
            j_2.e(initCallback, "initCallback cannot be null")
            // The callback list is created on first use before initCallback is added.
            if (config.c == null) {
                config.c = c_2(0)
            }
            config.c.add(initCallback)
            config.b = true
            // creates the shared instance only once
            if (r0.a_2.j == null) {
                synchronized(r0.a_2.i) {
                    if (r0.a_2.j == null) {
                        r0.a_2.j = r0.a_2(config)
                    }
                }
            }
        }
    }

    class EmojiInitCallback : r0.a_2.d_2() {
        /**
         * On failure no emoji processor is set, so the holder keeps its previous one.
         */
        override fun onFailed(throwable: Throwable?) {
            super.onFailed(throwable)

            SettingsHolder.defaultInstance.e("EMOJI", "Emoji font configuration failed")
            throwable?.printStackTrace()
            r0.a_2.a().h(this)
        }

        override fun onInitialized() {
            super.onInitialized()

            SettingsHolder.defaultInstance.i("EMOJI", "Emoji font configuration succeeded")
            // The processor is replaced only after a successful init.
            r0.a_2.a().also { emojiCompat ->
                EmojiProcessorHolder.setEmojiProcessor(EmojiProcessor2(emojiCompat))
            }.also { emojiCompat -> emojiCompat.h(this) }
        }
    }
}
