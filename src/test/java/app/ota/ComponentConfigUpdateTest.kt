package app.ota

import com.tormebex.featuretoggle.ota.FeatureToggleConfigurationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import who.whsportsbookitaly.idleUntil

/**
 * The app's component configurations, updated from the configuration server (the stub server on
 * the app's ota_config_host) through the wiring SportsbookApplication sets up.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentConfigUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val configList = "ota/sportsbook/android/1.0.0/en-gb/config.json"

    private fun update(vararg files: Pair<String, String>) = OtaServer.serve(*files).use {
        var updated = false
        OverTheAirManager().checkComponentUpdate(app) { updated = true }
        idleUntil(15_000, advanceClock = true) { updated }
    }

    @Test
    fun aNewerServedConfigurationReplacesTheCachedOneAndTheFeatureTogglesReadIt() {
        val served = """{"showAutologinAlertAfterRegistration":true,"enableTaldeNix":false}"""
        update(
            configList to """{"entities":[{"name":"featureToggles","version":"5.0.0","url":"components/toggles.json"}]}""",
            "ota/components/toggles.json" to served
        )

        assertEquals(served, OverTheAirManager().getConfiguration(app, "featureToggles"))
        assertFalse(FeatureToggleConfigurationProvider(app).configuration.enableTaldeNix)
    }

    @Test
    fun anInvalidConfigurationIsRefusedAndTheCachedOneKept() {
        val toggles = OverTheAirManager().getConfiguration(app, "featureToggles")
        val rateMe = OverTheAirManager().getConfiguration(app, "taldeNix")
        update(
            configList to """{"entities":[
                {"name":"featureToggles","version":"9.0.0","url":"components/toggles.json"},
                {"name":"taldeNix","version":"7.0.0","url":"components/rateMe.json"}]}""",
            "ota/components/toggles.json" to """["not", "an", "object"]""",
            "ota/components/rateMe.json" to """{"version":3,"strategy":"OR"}"""
        )

        assertEquals(toggles, OverTheAirManager().getConfiguration(app, "featureToggles"))
        // the valid one of the same update is taken
        assertNotEquals(rateMe, OverTheAirManager().getConfiguration(app, "taldeNix"))
    }
}
