/*
 * Eagerly created holder that builds a new CountryPreferences-backed GeoRepository on each call,
 * using the persistence PersistenceProvider supplies for the given Context.
 */
package geo;

import android.content.Context;

import country.CountryPreferences;
import country.GeoRepository;

import org.jetbrains.annotations.NotNull;

import app.prefs.PersistenceProvider;

public final class GeoRepositoryProvider {
  public static final GeoRepositoryProvider INSTANCE;

  @NotNull
  public final GeoRepository geoRepository(@NotNull Context context) {
    return new CountryPreferences(PersistenceProvider.INSTANCE.persistence(context));
  }

  static {
    GeoRepositoryProvider instance = new GeoRepositoryProvider();
    INSTANCE = instance;
  }
}
