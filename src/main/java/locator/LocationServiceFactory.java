/*
 * Builds the geolocation checker the app uses. Nine collaborators are passed in once and kept as
 * fields. create hands all of them to a GeolocationCheckerImpl only when geolocation is configured
 * and the strategy handler reports at least one country. Otherwise it returns the shared
 * NoGeolocationChecker instance and the collaborators go unused.
 */
package locator;

import com.tormebex.nsdk.geolocation.domain.geocoder.CountryReverseGeocoder;

import country.GeoRepository;

import config.GeoConfig;

import device.DeviceInfo;

import strategy.StrategyHandler;

import location.availability.AvailabilityChecker;

import checker.GeolocationChecker;
import checker.GeolocationCheckerImpl;
import checker.NoGeolocationChecker;

import location.LocationProvider;

import locationpermission.LocationPermission;

import app.extensions.CollectionUtilsKt;

import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;

public final class LocationServiceFactory {
    /**
     * Field names do not follow their types, so when rewiring go by the declared type. All nine
     * fields are passed on in this order.
     */
    public final GeoRepository settings;
    public final LocationProvider client;
    public final GeoConfig repository;
    public final DeviceInfo gateway;
    public final CountryReverseGeocoder geocoder;
    public final LocationPermission analytics;
    public final AvailabilityChecker tracker;
    public final ExecutorService executor;
    /**
     * Its country list decides which checker create returns, and it is also handed to the full
     * checker.
     */
    public final StrategyHandler countryProvider;
    
    public LocationServiceFactory(final @NotNull GeoRepository settings, final @NotNull LocationProvider client, final @NotNull GeoConfig repository,
                           final @NotNull DeviceInfo gateway, final @NotNull CountryReverseGeocoder geocoder, final @NotNull LocationPermission analytics,
                           final @NotNull AvailabilityChecker tracker, final @NotNull ExecutorService executor,
                           final @NotNull StrategyHandler countryProvider) {
        this.settings = settings;
        this.client = client;
        this.repository = repository;
        this.gateway = gateway;
        this.geocoder = geocoder;
        this.analytics = analytics;
        this.tracker = tracker;
        this.executor = executor;
        this.countryProvider = countryProvider;
    }
    
    @NotNull
    public final GeolocationChecker create(final boolean configured) {
        // Examples: with configured false, && skips the country lookup and the shared instance is
        // returned. With configured true but a null or empty country list, the shared instance is
        // still returned. Only true plus a non-empty list builds a new GeolocationCheckerImpl.
        return (configured && CollectionUtilsKt.isNotNullAndNotEmpty(this.countryProvider.getCountries())) ? new GeolocationCheckerImpl(this.settings, this.client, this.repository, this.gateway, this.geocoder, this.analytics, this.tracker, this.executor, this.countryProvider) : NoGeolocationChecker.instance;
    }
}
