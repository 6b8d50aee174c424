/*
 * Wraps arePlayServicesAvailable in one shared Function1 instance, so the Play Services check can
 * be passed around as a plain Context-to-Boolean function.
 */
package com.tormebex.nsdk.geolocation.domain.location.checker.injector

import android.content.Context
import availability.arePlayServicesAvailable

internal class GeolocationCheckerInjectorGetFactory1 : Function1<Context, Boolean> {
    companion object {
        val INSTANCE: Function1<Context, Boolean> = GeolocationCheckerInjectorGetFactory1()
    }
    override fun invoke(context: Context): Boolean = arePlayServicesAvailable(context)
}
