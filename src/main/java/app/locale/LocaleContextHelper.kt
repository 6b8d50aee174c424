package app.locale

import android.app.Activity
import android.app.Application
import android.content.Context
import localeconfig.ConfigurationLocaleUtils
import forcedlocale.ForcedLocaleHolder
import java.util.Locale

/**
 * Helper for wrapping contexts with given locale.
 */
object LocaleContextHelper {
	/**
	 * Wraps the base context of an [Application] with given locale and remembers it as the forced locale.
	 *
	 * Should be used in [Application.attachBaseContext] method.
	 */
	@JvmStatic
	fun Application.createBaseContextWithForcedLocale(base : Context, locale : Locale?) : Context {
		// Only valid inside attachBaseContext; once the base context is attached, this throws.
		if(this.baseContext != null)
			throw IllegalStateException("Base context is already set!")
		// Stored even when null, which clears any earlier forced locale. The Activity variant uses
		// this as its default.
		ForcedLocaleHolder.forcedLocale = locale
		return if(locale != null){
			val baseConf = base.resources.configuration
			// Falls back to the unwrapped context if no configuration context is returned.
			base.createConfigurationContext(ConfigurationLocaleUtils.createConfigurationForLocale(baseConf, locale)) ?: base
		} else
			base
	}

	/**
	 * Wraps the base context of an [Activity] with given locale, by default the forced locale.
	 *
	 * Should be used in [Activity.attachBaseContext] method.
	 */
	@JvmStatic
	fun Activity.createBaseContextWithForcedLocale(base : Context, locale : Locale? = ForcedLocaleHolder.forcedLocale) : Context {
		if(this.baseContext != null)
			throw IllegalStateException("Base context is already set!")
		// Unlike the Application variant, this leaves ForcedLocaleHolder unchanged.
		return if(locale != null){
			val baseConf = base.resources.configuration
			base.createConfigurationContext(ConfigurationLocaleUtils.createConfigurationForLocale(baseConf, locale)) ?: base
		} else
			base
	}
}
