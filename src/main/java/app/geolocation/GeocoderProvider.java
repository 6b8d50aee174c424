/*
 * Builds a country reverse geocoder that combines the platform Geocoder with a second geocoder.
 * Both report to the same geolocation analytics tracker.
 */
package app.geolocation;

import android.content.Context;

import com.tormebex.nsdk.geolocation.domain.geocoder.AndroidGeocoder;
import com.tormebex.nsdk.geolocation.domain.geocoder.CompositeCountryReverseGeocoder;
import com.tormebex.nsdk.geolocation.domain.geocoder.CountryReverseGeocoder;
import com.tormebex.nsdk.geolocation.domain.geocoder.RemoteGeocoder;

import config.GeoConfigs;
import geocoding.GeocodingClientProvider;
import geofallback.NoOpCountryReverseGeocoder;
import geoanalytics.GeolocationAnalytics;
import analytics.GeolocationAnalyticsHolder;

import org.jetbrains.annotations.NotNull;

public final class GeocoderProvider {
    public static final GeocoderProvider INSTANCE = new GeocoderProvider();

    @NotNull
    public final CountryReverseGeocoder compositeCountryReverseGeocoder(@NotNull Context context) {
        // The tracker is fetched once per call and shared by both geocoders.
        GeolocationAnalytics tracker = GeolocationAnalyticsHolder.INSTANCE.getAnalytics();

        // A new composite is built on every call. The second geocoder depends on the geo config:
        // with no online geocoding fallback it is a NoOpCountryReverseGeocoder, otherwise a
        // RemoteGeocoder over the shared Retrofit geocoding client.
        return new CompositeCountryReverseGeocoder(
                new AndroidGeocoder(new android.location.Geocoder(context), tracker),
                GeoConfigs.INSTANCE.getConfig().getOnlineGeocodingFallback() == null
                        ? new NoOpCountryReverseGeocoder()
                        : new RemoteGeocoder(GeocodingClientProvider.INSTANCE.getRetrofitGeocodingClientRest(), tracker)
        );
    }

}
