/*
 * Coordinates over-the-air app and component updates. The static init call stores force-update
 * settings in ForceUpdateConfigInjector and keeps the feature toggles in the companion, where
 * every instance shares them. Later calls rebuild a component update config from those stored
 * values each time, so init must run before checkComponentUpdate or getConfiguration. App version
 * checks go to an update checker, and component fetches and lookups go to a config update service;
 * each wraps the caller's lambda in a listener. showOtaScreen and onResult pair through request
 * code 2000.
 */
package app.ota

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.configupdate2.ConfigUpdateListener
import app.forceupdate.VersionCheckListener
import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig
import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig
import com.tormebex.nsdk.ota.forceupdate.config.injector.ForceUpdateConfigInjector
import com.tormebex.ota.config.OverTheAirConfig
import locale.LocaleExtractorHolder
import locale2.SupportedLocales
import config.StyleConfig
import messages.ErrorMessages
import update.ota.AppUpdateChecker
import update.ota.ConfigUpdateService
import update.ota.DefaultConfigUpdateService
import update.ota.DefaultUpdateChecker

class OverTheAirManager(
  private val forceUpdater: AppUpdateChecker,
  private val configurationUpdateProvider: ConfigUpdateService)
: OverTheAirUpdate {

  /**
   * Default wiring, used when no checker or service is supplied.
   */
  constructor() : this(DefaultUpdateChecker(), DefaultConfigUpdateService())

  companion object {

    private var components = listOf<FeatureToggle>()

    fun init(config: OverTheAirConfig, components: List<FeatureToggle>) {

      // The locale is resolved once here from the supported locales, while
      // buildConfigurationUpdateConfig resolves it again on every call.
      ForceUpdateConfigInjector.forceUpdateConfig =
          ForceUpdateConfig(
            config.appAlias,
            config.appVersion,
            config.configHost,
            LocaleExtractorHolder.localeExtractor.getUserLocale(SupportedLocales.supportedLocales),
            config.isRequired,
            config.contentstackConfig,
            config.updateSource
          )

      // Replaces any toggles from an earlier init rather than adding to them.
      OverTheAirManager.components = components
    }

    fun setDefaultTranslations(context: Context) {

      ErrorMessages.current = StyleConfig.default(context)

    }

  }

  override fun checkAppUpdate(context: Context, callback: (isNewVersionAvailable: Boolean) -> Unit) {

    forceUpdater.checkIsNewVersionAvailable(context, object : VersionCheckListener {
      override fun onVersionCheckCompleted(isNewVersionAvailable: Boolean) {

        callback(isNewVersionAvailable)

      }
    })

  }

  override fun checkComponentUpdate(context: Context, onUpdateCompleted: () -> Unit) {

    configurationUpdateProvider
      .configurationUpdate(context, buildConfigurationUpdateConfig(components))
      .fetchConfig(object : ConfigUpdateListener {
        // The fetched configurations are dropped, so the caller only learns that the fetch
        // finished.
        override fun onUpdate(configs: List<ComponentConfiguration>) {

          onUpdateCompleted()

        }
      })

  }

  override fun getConfiguration(context: Context, name: String): String {

    return configurationUpdateProvider
      .configurationUpdate(context, buildConfigurationUpdateConfig(components))
      .getConfig(name)

  }

  override fun onResult(requestCode: Int, resultCode: Int, updateCallback: (Boolean) -> Unit) {

    // 2000 is the request code used by showOtaScreen
    if (requestCode == 2000) {

      // RESULT_OK gives true, and cancellation or any other result gives false. Other request
      // codes are ignored, and the callback is not called for them.
      updateCallback(resultCode == Activity.RESULT_OK)

    }
  }

  override fun showOtaScreen(activity: Activity) {

    val intent = forceUpdater.getIntent(activity)

    intent.flags += Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

    activity.startActivityForResult(intent, 2000)

    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

  }

  private fun buildConfigurationUpdateConfig(components: List<FeatureToggle>): ConfigurationUpdateConfig {

    val appName = ForceUpdateConfigInjector.forceUpdateConfig.appName

    val appVersion = ForceUpdateConfigInjector.forceUpdateConfig.appVersion

    val locale = LocaleExtractorHolder.localeExtractor.getUserLocale(SupportedLocales.supportedLocales)

    val configHost = ForceUpdateConfigInjector.forceUpdateConfig.configHost

    // Each toggle becomes a key built from its name, version and default config, paired with an
    // adapter that validates with that toggle. When two keys are equal, toMap keeps the later
    // pair.
    val configurationComponents = components.map { component ->

      ComponentConfiguration(
        component.name,
        component.version,
        component.defaultConfig
      ) to ConfigurationValidatorAdapter(component)

    }.toMap()

    return ConfigurationUpdateConfig(
      appName,
      appVersion,
      configHost,
      locale,
      configurationComponents)

  }

}
