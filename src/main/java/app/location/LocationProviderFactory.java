/*
 * Picks a location provider at runtime. The supplied check is called with the context: true
 * selects the Play Services provider, and false selects the plain Android one.
 */
package app.location;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import location.LocationProvider;

import providers.AndroidLocationProviders;

public final class LocationProviderFactory {

    @NotNull
    public final LocationProvider create(@NotNull Context context, @NotNull Function1<? super Context, Boolean> isGoogleServicesAvailable) {
        return isGoogleServicesAvailable.invoke(context).booleanValue()
                ? location2.LocationProviderFactory.INSTANCE.playServicesLocationProvider(context)
                : AndroidLocationProviders.INSTANCE.androidLocationProvider(context);
    }
}
