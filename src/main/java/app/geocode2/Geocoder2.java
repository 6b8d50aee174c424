/*
 * Contract for turning a latitude/longitude pair into a geocoding response, where the lookup may
 * fail with an I/O error.
 */
package app.geocode2;

import java.io.IOException;

import app.geocoding.GeocodingResponse;

import org.jetbrains.annotations.NotNull;

public interface Geocoder2 {
	@NotNull GeocodingResponse geocode(double lat, double lng) throws IOException;
}
