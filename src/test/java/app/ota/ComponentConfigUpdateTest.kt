/*
 * Runs the over-the-air component update against files from a temporary stub server, then checks
 * what was cached. Each test serves a config list that names entities with a version and a
 * relative url. update blocks until OverTheAirManager reports completion. The assertions read the
 * cached text back through getConfiguration, or through the screens that use it.
 */
package app.ota

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import app.preferences.PreferencesHolder
import com.tormebex.featuretoggle.ota.FeatureToggleConfigurationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import who.whsportsbook.content.view.SportsbookActivity
import who.whsportsbookitaly.idleUntil

/**
 * The app's component configurations, updated from the configuration server (the stub server on
 * the app's ota_config_host) through the wiring SportsbookApplication sets up.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentConfigUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The config list lives at this path on the server. Entity urls in it resolve under ota/, so
     * "components/toggles.json" is served from the file ota/components/toggles.json.
     */
    private val configList = "ota/sportsbook/android/1.0.0/en-gb/config.json"

    /**
     * use closes the stub server after the wait, so the next test can start its own server on the
     * same fixed port.
     */
    private fun update(vararg files: Pair<String, String>) = OtaServer.serve(*files).use {
        var updated = false
        OverTheAirManager().checkComponentUpdate(app) { updated = true }
        // The update runs asynchronously; idleUntil keeps running queued work until the completion
        // callback has set updated, within a 15_000 limit.
        idleUntil(15_000, advanceClock = true) { updated }
    }

    @Test
    fun aNewerServedConfigurationReplacesTheCachedOneAndTheFeatureTogglesReadIt() {
        // The list advertises version 5.0.0 for featureToggles, so this body is taken and cached
        // word for word, as the string equality below shows.
        val served = """{"showAutologinAlertAfterRegistration":true,"enableTaldeNix":false}"""
        update(
            configList to """{"entities":[{"name":"featureToggles","version":"5.0.0","url":"components/toggles.json"}]}""",
            "ota/components/toggles.json" to served
        )

        assertEquals(served, OverTheAirManager().getConfiguration(app, "featureToggles"))
        // The served enableTaldeNix value, false, reaches the parsed toggle configuration, so the
        // provider reads the updated cache.
        assertFalse(FeatureToggleConfigurationProvider(app).configuration.enableTaldeNix)
    }

    @Test
    fun aServedCustomTabsRuleOpensItsUrlFromTheMainScreenInTheBrowser() {
        update(
            configList to """{"entities":[{"name":"urlHandlers","version":"3.0.0","url":"components/handlers.json"}]}""",
            "ota/components/handlers.json" to """{"urlHandlers":{"order":["tabs"],"handlers":{"tabs":{"type":"action","matchers":{"regex":["\\.pdf$"]},"actions":["openInCustomTabs"]}}}}"""
        )
        // Registers a browser activity that handles https VIEW intents, so the openInCustomTabs
        // action has an app to resolve to.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // The geolocation gate has its own tests; here its flow step lets the user on.
        PreferencesHolder.preferences.isGeolocationEnabled = false
        val screen = Robolectric.buildActivity(SportsbookActivity::class.java).setup().get()
        val terms = "https://sports.brand.example/betting/terms.pdf"

        // The handler sends URLs that match \.pdf$ to openInCustomTabs. A true result means the
        // WebView does not load the PDF itself.
        assertTrue(shadowOf(screen.webView).webViewClient.shouldOverrideUrlLoading(screen.webView, terms))
        // generateSequence drains the started activities until it hits null. any stops at the
        // first one that carries the PDF URL, so other activities started during setup don't break
        // the check.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.dataString == terms })
    }

    @Test
    fun anInvalidConfigurationIsRefusedAndTheCachedOneKept() {
        // Takes snapshots of both cached entries before the update, to compare with what is cached
        // afterwards.
        val toggles = OverTheAirManager().getConfiguration(app, "featureToggles")
        val rateMe = OverTheAirManager().getConfiguration(app, "taldeNix")
        update(
            configList to """{"entities":[
                {"name":"featureToggles","version":"9.0.0","url":"components/toggles.json"},
                {"name":"taldeNix","version":"7.0.0","url":"components/rateMe.json"}]}""",
            "ota/components/toggles.json" to """["not", "an", "object"]""",
            "ota/components/rateMe.json" to """{"version":3,"strategy":"OR"}"""
        )

        // The toggles body is a JSON array, not an object, so it is refused and the earlier cached
        // text stays as it was.
        assertEquals(toggles, OverTheAirManager().getConfiguration(app, "featureToggles"))
        // the valid one of the same update is taken
        assertNotEquals(rateMe, OverTheAirManager().getConfiguration(app, "taldeNix"))
    }
}
