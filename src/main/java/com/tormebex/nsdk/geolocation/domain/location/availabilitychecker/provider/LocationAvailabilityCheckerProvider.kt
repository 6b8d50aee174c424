/*
 * Holds a replaceable factory that builds an AvailabilityChecker from a Context, by default a new
 * LocationAvailabilityChecker.
 */
package com.tormebex.nsdk.geolocation.domain.location.availabilitychecker.provider

import android.content.Context
import location.availability.AvailabilityChecker
import location.availability.LocationAvailabilityChecker

internal object LocationAvailabilityCheckerProvider {
    var provide: (Context) -> AvailabilityChecker =
            { context -> LocationAvailabilityChecker(context) }
}
