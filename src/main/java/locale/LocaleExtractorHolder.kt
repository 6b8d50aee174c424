/*
 * Keeps one LocaleSource built from an application context; init must be called exactly once,
 * before localeExtractor is read.
 */
package locale

import android.app.Activity
import android.content.Context

object LocaleExtractorHolder {
    private lateinit var instance: LocaleSource

    /**
     * Throws if read before init has run.
     */
    val localeExtractor: LocaleSource
        get() = instance

    fun init(applicationContext: Context): LocaleSource {
        require(!this::instance.isInitialized) { "Already initialized!" }
        require(applicationContext !is Activity) { "Provider should be initialized with Application context!" }
        instance = LocaleProvider(applicationContext)
        return instance
    }
}
