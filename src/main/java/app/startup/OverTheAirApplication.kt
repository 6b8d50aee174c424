package app.startup

import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import app.locale.LocaleContextHelper
import app.ota.FeatureToggle
import app.ota.OverTheAirManager
import app.preferences.PreferencesHolder
import com.tormebex.nsdk.ota.forceupdate.config.ContentstackConfig
import com.tormebex.nsdk.ota.forceupdate.config.UpdateSource
import com.tormebex.ota.config.OverTheAirConfig
import locale.LocaleExtractorHolder
import report.CompositeReporterInstaller
import report.ReporterInstaller
import java.util.Locale

/**
 * Application class that performs OverTheAir update setup.
 * It also sets up the language given the [forcedLocale].
 */
open class OverTheAirApplication(private val forcedLocale: Locale? = null) : Application() {
    private lateinit var currentConfig: Configuration

    override fun attachBaseContext(base: Context) {
        // The locale is forced before super.attachBaseContext, so baseContext already carries it.
        val newBase = with(LocaleContextHelper) { createBaseContextWithForcedLocale(base, forcedLocale) }
        super.attachBaseContext(newBase)
        // baseContext is only set after super.attachBaseContext, so the holders must be
        // initialised after it.
        PreferencesHolder.init(baseContext)
        LocaleExtractorHolder.init(baseContext)
    }

    fun setupOverTheAirUpdate(
        appAlias: String,
        appVersion: String,
        configHost: String,
        components: List<FeatureToggle>,
        config: ContentstackConfig? = null,
        updateSource: UpdateSource
    ) {
        OverTheAirManager.init(
            OverTheAirConfig(
                appAlias,
                appVersion.substringBefore("_"),
                configHost,
                true,
                config,
                updateSource
            ),
            components
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Relies on onCreate having set currentConfig; reading it earlier throws, since it is
        // lateinit.
        val diff: Int = newConfig.diff(currentConfig)
        // Only a locale change calls onLocaleChanged; other changes are ignored here.
        if (diff and ActivityInfo.CONFIG_LOCALE == ActivityInfo.CONFIG_LOCALE) {
            // The locale of the configuration has changed
            onLocaleChanged()
        }

        super.onConfigurationChanged(newConfig)

        // A copy is stored, so later changes to newConfig cannot shift the baseline for the next
        // diff.
        currentConfig = Configuration(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // This is the first baseline that later configuration changes are compared against.
        currentConfig = Configuration(resources.configuration)
        // Reporters come from createModules; the default empty array installs none.
        CompositeReporterInstaller(*createModules()).install(this)
    }

    /**
     * Open for override, Create all modules installers that must be
     * initialized in the [onCreate] method
     */
    open fun createModules(): Array<out ReporterInstaller> = emptyArray()

    /**
     * Open for override, called when the application's locale has changed
     */
    open fun onLocaleChanged() = Unit
}
