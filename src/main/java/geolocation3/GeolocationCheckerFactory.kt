/*
 * Lazily builds one shared GeolocationChecker by wiring a LocationServiceFactory from repository,
 * location, config, device, geocoder, permission, availability, executor and strategy providers.
 * It uses the location provider from LocationProviderRegistry when one is set and otherwise
 * creates one. The flag passed to create comes from the default preferences key pk_geo_check and
 * is true when that key is unset.
 */
package geolocation3

import android.content.Context
import android.preference.PreferenceManager
import app.geolocation.GeocoderProvider
import app.location.LocationProviderFactory
import checker.GeolocationChecker
import com.tormebex.nsdk.geolocation.domain.location.availabilitychecker.provider.LocationAvailabilityCheckerProvider
import com.tormebex.nsdk.geolocation.domain.location.checker.injector.GeolocationCheckerInjector
import device.DeviceInfo
import geo.GeoRepositoryProvider
import config.GeoConfigs
import location2.LocationProviderRegistry
import locator.LocationServiceFactory
import java.util.concurrent.Executors
import permission.PermissionCheckerProvider
import strategy.StrategyHandlerFactory

object GeolocationCheckerFactory {
  /**
   * This stays unset until the first call, and isInitialized is checked before it is read so that
   * no UninitializedPropertyAccessException is thrown.
   */
  private lateinit var instance: GeolocationChecker

  // Built on first call, then the same checker is handed out every time
  @JvmStatic
  fun geolocationChecker(context: Context): GeolocationChecker {
    if (this::instance.isInitialized) {
      return instance
    }

    // The pk_geo_check preference is read only here, so later changes to it do not affect the
    // cached checker. geoStrategy is mapped through a bound reference to a new
    // StrategyHandlerFactory's create.
    instance = LocationServiceFactory(
      GeoRepositoryProvider.INSTANCE.geoRepository(context),
      LocationProviderRegistry.locationProvider ?: LocationProviderFactory().create(
        context,
        GeolocationCheckerInjector.getFactory()
      ),
      GeoConfigs.config,
      DeviceInfo(),
      GeocoderProvider.INSTANCE.compositeCountryReverseGeocoder(context),
      PermissionCheckerProvider.permissionChecker(context),
      LocationAvailabilityCheckerProvider.provide(context),
      Executors.newSingleThreadExecutor(),
      GeoConfigs.config.geoStrategy.let(StrategyHandlerFactory()::create)
    ).create(
      PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean("pk_geo_check", true)
    )

    return instance
  }
}
