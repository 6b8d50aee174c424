/*
 * Decides whether the device's country is allowed. check takes the last known location or a fresh
 * fix from currentLocation, turns it into a country code through countryOf, and asks the strategy
 * handler. Each failure becomes a result state. A success stores the country and its time in the
 * geo repository, which shouldBlock reads back through cachedCountry.
 */
package checker

import com.google.android.gms.common.api.ResolvableApiException
import com.tormebex.nsdk.geolocation.domain.geocoder.CountryReverseGeocoder
import com.tormebex.nsdk.geolocation.domain.geocoder.GeocoderException
import com.tormebex.nsdk.geolocation.domain.location.checker.model.GeolocationResultState
import config.GeoConfig
import country.GeoRepository
import device.DeviceInfo
import geolocation4.GeolocationResponse
import geolocation4.GeolocationResult
import location.LatLong
import location.LocationProvider
import location.LocationResultListener
import location.availability.AvailabilityChecker
import locationpermission.LocationPermission
import strategy.StrategyHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Finds the device's country (last known location or a fresh fix, then the geocoder) and reads it
 * against the configured list.
 */
class GeolocationCheckerImpl(
    private val geoRepository: GeoRepository,
    private val locationProvider: LocationProvider,
    private val geoConfig: GeoConfig,
    private val deviceInfo: DeviceInfo,
    private val geocoder: CountryReverseGeocoder,
    private val permissionChecker: LocationPermission,
    private val availabilityChecker: AvailabilityChecker,
    private val executor: ExecutorService,
    private val strategyHandler: StrategyHandler
) : GeolocationChecker {

    /**
     * With the geo check off this is true, since check then allows without locating.
     */
    override fun canPerformGeoCheck(): Boolean =
        !geoConfig.enabled || (permissionChecker.isGranted() && availabilityChecker.isAvailable())

    /**
     * Blocks at once when the country kept from an earlier check is banned.
     */
    override fun shouldBlock(): Boolean =
        geoConfig.enabled && cachedCountry()?.let { !strategyHandler.isAllowed(it) } == true

    override fun performGeoCheck(callback: (GeolocationResult) -> Unit) {
        // The callback runs on the executor's thread, not the caller's.
        executor.execute { callback(check()) }
    }

    private fun check(): GeolocationResult {
        if (!geoConfig.enabled) {
            return GeolocationResult(GeolocationResultState.GEOLOCATION_ALLOWED, GeolocationResponse())
        }
        geoRepository.lastCheckTime = deviceInfo.currentTimeMillis()
        val location = try {
            // currentLocation runs only when there is no last known location; its final
            // TimeoutException reaches the first catch.
            locationProvider.getLastKnownLocation() ?: currentLocation()
        } catch (e: TimeoutException) {
            return failure(GeolocationResultState.TIME_OUT, e)
        } catch (e: ResolvableApiException) {
            return failure(GeolocationResultState.EXTRA_ACCURACY_NEEDED, e)
        } catch (e: Exception) {
            return failure(GeolocationResultState.UNABLE_TO_DETERMINE_LOCATION, e)
        }
        // A geocoder that gives no country (null) yields UNABLE_TO_DETERMINE_LOCATION with an
        // empty response, unlike the thrown case, whose response carries the error.
        val countryCode = try {
            countryOf(location)
        } catch (e: GeocoderException) {
            return failure(GeolocationResultState.UNABLE_TO_DETERMINE_LOCATION, e)
        } ?: return GeolocationResult(
            GeolocationResultState.UNABLE_TO_DETERMINE_LOCATION, GeolocationResponse()
        )
        // Only a successful check updates the cached country and its time.
        geoRepository.lastKnownCountry = countryCode
        geoRepository.lastKnownCountryTime = deviceInfo.currentTimeMillis()
        return resultFor(countryCode)
    }

    /**
     * Asks for a fresh fix up to maxAttempts times, each waiting requestRecheckDelay.
     */
    private fun currentLocation(): LatLong {
        // Example: maxAttempts 3 and requestRecheckDelay 2000 wait up to about six seconds before
        // the TimeoutException; maxAttempts 0 throws at once.
        repeat(geoConfig.maxAttempts) {
            // A new queue for each attempt, so an answer arriving late from an earlier request is
            // never taken for this one.
            val answers = LinkedBlockingQueue<Result<LatLong?>>()
            locationProvider.requestCurrentLocation(object : LocationResultListener {
                override fun onNewLocation(location: LatLong?) {
                    answers.offer(Result.success(location))
                }

                override fun onLocationFailure(exception: Exception) {
                    answers.offer(Result.failure(exception))
                }
            })
            // A timed-out poll or a null location moves on to the next attempt; a reported failure
            // is rethrown by getOrThrow and ends the loop at once.
            answers.poll(geoConfig.requestRecheckDelay, TimeUnit.MILLISECONDS)?.getOrThrow()?.let { return it }
        }
        throw TimeoutException("No location after ${geoConfig.maxAttempts} attempts")
    }

    /**
     * With retryIfNoNetwork, a failing geocoder is asked again up to maxAttempts times.
     */
    private fun countryOf(location: LatLong): String? {
        // Example: maxAttempts 3 with retry gives three geocoder calls with two sleeps between
        // them; without retry a failure is thrown after one call.
        var attempts = if (geoConfig.retryIfNoNetwork) geoConfig.maxAttempts else 1
        while (true) {
            try {
                return geocoder.getFromLocation(location.latitude, location.longitude)
            } catch (e: GeocoderException) {
                if (--attempts <= 0) throw e
                Thread.sleep(geoConfig.requestRecheckDelay)
            }
        }
    }

    /**
     * Null when cacheResult is off, so shouldBlock is then false.
     */
    private fun cachedCountry(): String? = geoRepository.lastKnownCountry.takeIf { geoConfig.cacheResult }

    private fun resultFor(countryCode: String) = GeolocationResult(
        if (strategyHandler.isAllowed(countryCode)) GeolocationResultState.GEOLOCATION_ALLOWED
        else GeolocationResultState.BANNED,
        GeolocationResponse(countryCode)
    )

    private fun failure(state: GeolocationResultState, error: Exception) =
        GeolocationResult(state, GeolocationResponse(error = error))
}
