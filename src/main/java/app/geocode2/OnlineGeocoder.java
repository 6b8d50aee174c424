/*
 * Resolves coordinates through a remote endpoint. geocode builds the request url from the
 * configured fallback's base url and endpoint, fills in its latitude and longitude placeholders
 * through the replacer, and then runs the api call synchronously. requireFallback reads the
 * fallback from the settings and throws IllegalStateException when it is unset, so geocode fails
 * before any network call in that case.
 */
package app.geocode2;

import config.GeoConfig;
import app.geoconfig.GeocodingFallback;

import app.geocoding.GeocodingResponse;
import app.text.StringReplacer;

import java.io.IOException;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * Geocoder that calls a remote geocoding endpoint, filling the coordinate placeholders
 * of the configured url.
 */
public final class OnlineGeocoder implements Geocoder2 {

	@NotNull
	public final StringReplacer replacer;

	@NotNull
	public final GeocodeApi api;

	@NotNull
	public final GeoConfig settings;

	@NotNull
	public final GeocodingFallback requireFallback() {
		final GeocodingFallback onlineGeocodingFallback = settings.getOnlineGeocodingFallback();
		if (onlineGeocodingFallback == null) {
			throw new IllegalStateException("OnlineGeocodingFallback is null, but should not be!");
		}
		return onlineGeocodingFallback;
	}

	@Override
	@NotNull
	public GeocodingResponse geocode(double lat, double lng) throws IOException {
		final StringReplacer stringReplacer = this.replacer;
		// Each coordinate is inserted via String.valueOf, so 52.5 becomes "52.5". requireFallback
		// runs four times here, once for each part of the url.
		final String url = stringReplacer.replaceIn(this.requireFallback().getBaseUrl() +
			this.requireFallback().getEndpoint(),
			new Pair<>(this.requireFallback().getLatitudePlaceHolder(), String.valueOf(lat)),
			new Pair<>(this.requireFallback().getLongitudePlaceHolder(), String.valueOf(lng)));
		// execute() blocks the calling thread, and any IOException it throws propagates out of
		// geocode.
		final Response response = this.api.geocode(url).execute();
		if (response != null) {
			final GeocodingResponse body = (GeocodingResponse) response.body();
			if (body != null) {
				return body;
			}
		}
		// Empty response built with the default values of both fields
		return new GeocodingResponse(null, null);
	}

	public OnlineGeocoder(@NotNull GeoConfig settings, @NotNull StringReplacer replacer, @NotNull GeocodeApi api) {
		this.settings = settings;
		this.replacer = replacer;
		this.api = api;
	}
}
