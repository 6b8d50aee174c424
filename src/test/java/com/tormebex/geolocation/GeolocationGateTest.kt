/*
 * Runs the geolocation gate end to end. Each test sets the permission, the location switch and a
 * simulated GPS fix, then starts the start-up flow on a plain host activity. It either sees the
 * flow skip or catches the block screen the flow opens. The block screen is then built from that
 * intent and polled until its primary button's tag shows the expected state. The last checks cover
 * a kept banned country blocking a later check at once, and the foreground check opening the block
 * screen.
 */
package com.tormebex.geolocation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import base.BaseActivity
import com.tormebex.geolocation.domain.GeoChecker
import com.tormebex.geolocation.flow.GeolocationFlow
import com.tormebex.geolocation.view.GeolocationActivity
import com.tealium.library.Tealium
import com.tormebex.nsdk.geolocation.presenter.GeoStateType
import config.GeoConfigs
import flowcontext.FlowContext
import geo.GeoRepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServerProcess
import who.whsportsbookitaly.R
import who.whsportsbookitaly.idleUntil

/**
 * The geolocation gate as the app runs it at start (GeolocationFlow) and from a screen (GeoChecker):
 * Robolectric's location manager gives the location, its geocoder has no answer, so the country
 * comes from the online geocoder on the stub server. The app's list allows Italy only.
 */
@RunWith(RobolectricTestRunner::class)
class GeolocationGateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * The BaseActivity host is what the flow and GeoChecker start activities from, so its shadow's
     * started-activity queue is where the block screen intent shows up.
     */
    private val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    @Before
    fun freshProcess() {
        // The online geocoder is the stub server's.
        GeoConfigs.config = GeoConfigs.config.run {
            // Only the online geocoder's base URL is replaced and the rest of the config is kept;
            // a trailing slash is added, and the !! fails the test here if the config has no such
            // fallback.
            copy(onlineGeocodingFallback = onlineGeocodingFallback!!.copy(baseUrl = StubServerProcess.baseUrl() + "/"))
        }
        // Each test starts with permission granted and location on; the denied and location-off
        // tests undo one of these afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
    }

    private fun locateAt(latitude: Double, longitude: Double) = shadowOf(locationManager).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })

    /** Runs the start-up step; returns the block screen it opened, or null when it let the user on. */
    private fun runGeolocationFlow(): Intent? {
        var skipped = false
        // skip is how the flow lets the user on; here it only sets a flag, so the loop below can
        // tell that outcome from a started block screen.
        val flow = GeolocationFlow().apply { skip = { skipped = true } }
        flow.start(FlowContext(host, Bundle.EMPTY))
        var started: Intent? = null
        // Polls for up to 10 seconds until the flow has called skip or the host has recorded a
        // started activity; nextStartedActivity removes the intent from the queue, so it is kept
        // in started as it is read.
        idleUntil(10_000, "the gate") { skipped || shadowOf(host).nextStartedActivity?.also { started = it } != null }
        return started
    }

    private fun blockScreen(intent: Intent): GeolocationActivity {
        // Fails early if the flow started anything other than GeolocationActivity, then builds
        // that activity from the same intent so it gets the flow's extras.
        assertEquals(GeolocationActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(GeolocationActivity::class.java, intent).setup().get()
    }

    /**
     * The tests compare this button's tag with a GeoStateType to tell which state the screen is
     * in.
     */
    private fun GeolocationActivity.primaryButton() = findViewById<Button>(R.id.geolocation_primary_action_button)

    @Test
    fun aLocationInAnAllowedCountryPassesTheGateThroughTheOnlineGeocoder() {
        locateAt(41.9028, 12.4964) // Rome
        // Null means the flow skipped instead of opening the block screen, and the country the
        // online geocoder returned is kept in the repository.
        assertEquals(null, runGeolocationFlow())
        assertEquals("IT", GeoRepositoryProvider.INSTANCE.geoRepository(app).lastKnownCountry)
    }

    @Test
    fun aLocationInABannedCountryShowsTheBannedState() {
        locateAt(51.5074, -0.1278) // London
        val screen = blockScreen(runGeolocationFlow()!!)
        // The banned state shares the RETRY_LOCATION_READ tag with the no-country case, so the
        // description text is what tells them apart.
        idleUntil(10_000, "the banned state") { screen.primaryButton().tag == GeoStateType.RETRY_LOCATION_READ }
        assertEquals(app.getString(R.string.whn_geo_description_banned_country),
            screen.findViewById<TextView>(R.id.geolocation_description).text.toString())
        // The app's analytics hear of it.
        idleUntil(10_000, "the banned event") { Tealium.getInstance("Analytics")!!.dispatches.any { it["wh.Geolocationcc"] == "GB" } }
        // The next start blocks at once from the country kept.
        var allowed = true
        // The callback has run by the time checkLocation returns, since the assertion follows with
        // no idling; it reports not allowed from the GB country kept by the run above.
        GeoChecker(host).checkLocation { allowed = it }
        assertFalse(allowed)
    }

    @Test
    fun aLocationInNoCountryShowsTheRetryStateThatSaysSo() {
        // Latitude 0, longitude -30 is open ocean, so no country is found and the screen shows the
        // unable-to-determine text.
        locateAt(0.0, -30.0) // the Atlantic
        val screen = blockScreen(runGeolocationFlow()!!)
        idleUntil(10_000, "the retry state") { screen.primaryButton().tag == GeoStateType.RETRY_LOCATION_READ }
        assertEquals(app.getString(R.string.whn_geo_unable_to_determine_location),
            screen.findViewById<TextView>(R.id.geolocation_description).text.toString())
    }

    @Test
    fun locationOffShowsTheEnableLocationStateThatOpensTheLocationSettings() {
        shadowOf(locationManager).setLocationEnabled(false)
        val screen = blockScreen(runGeolocationFlow()!!)
        idleUntil(10_000, "the enable-location state") { screen.primaryButton().tag == GeoStateType.ENABLE_LOCATION }
        assertEquals(app.getString(R.string.whn_geo_enable_location), screen.primaryButton().text.toString())
        screen.primaryButton().performClick()
        // In this state the click starts the system location settings from the block screen
        // itself.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun aDeniedPermissionShowsTheGrantAccessStateThatAsksForIt() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = blockScreen(runGeolocationFlow()!!)
        idleUntil(10_000, "the grant-access state") { screen.primaryButton().tag == GeoStateType.REQUEST_GEO_PERMISSION }
        assertEquals(app.getString(R.string.whn_geo_action_button_grant_access), screen.primaryButton().text.toString())
        screen.primaryButton().performClick()
        val request = shadowOf(screen).lastRequestedPermission
        // The block screen asks with request code 5, and for fine location only.
        assertEquals(5, request.requestCode)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
    }

    @Test
    fun theForegroundCheckShowsTheBlockScreenWhenTheAppComesBackInABannedCountry() {
        locateAt(51.5074, -0.1278) // London
        // No start-up flow here: registering the foreground check on the host is enough for it to
        // locate, find London banned and start the block screen from the host.
        GeoChecker.registerForegroundCheck(host)
        var started: Intent? = null
        idleUntil(10_000, "the block screen") { shadowOf(host).nextStartedActivity?.also { started = it } != null }
        blockScreen(started!!)
    }
}
