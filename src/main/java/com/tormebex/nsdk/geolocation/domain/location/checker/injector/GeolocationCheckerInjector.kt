package com.tormebex.nsdk.geolocation.domain.location.checker.injector

import android.content.Context

object GeolocationCheckerInjector {
    /**
     * Tells the location provider factory whether Play services can give the location.
     */
    fun getFactory(): (Context) -> Boolean = GeolocationCheckerInjectorGetFactory1.INSTANCE
}
