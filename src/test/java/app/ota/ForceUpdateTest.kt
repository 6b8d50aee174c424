/*
 * Drives the OverTheAirUpdateFlow step from a host BaseActivity against files that OtaServer
 * serves, then plays through the screens it starts by hand with Robolectric. runFlow returns null
 * when the step calls its skip hook instead of starting a screen. Otherwise runFlow builds the OTA
 * screen and then the force-update screen that the OTA screen starts, and waits for that screen's
 * animation. The skipped flag is set only through the hook, so tests read it to tell passing on
 * from stopping.
 */
package app.ota

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.tormebex.nsdk.ota.forceupdate.config.ContentstackConfig
import com.tormebex.nsdk.ota.forceupdate.config.injector.ForceUpdateConfigInjector
import com.tormebex.ota.flow.OverTheAirUpdateFlow
import flowcontext.FlowContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import who.whsportsbookitaly.R
import who.whsportsbookitaly.idleUntil
import java.io.File

/**
 * The forced update: the over-the-air flow step checks the served forceUpdate.json and, when the
 * installed version is below it, opens the force-update screen, which downloads the APK from the
 * stub server and installs it.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val forceUpdate = "ota/sportsbook/android/1.0.0/en-gb/forceUpdate.json"
    /**
     * The APK body is plain text, so the file that the install intent points to can be compared
     * with what was served.
     */
    private val apk = "PK the new version"
    /**
     * JUnit creates a fresh test instance for each test, so each test gets its own host activity
     * and its own skipped flag.
     */
    private val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    private var skipped = false

    @Before
    fun animationsOff() {
        // The device setting "animations off": the screens skip their transitions.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    /** Runs the flow step as the start-up navigator does, and follows the screens it opens. */
    private fun runFlow(): Activity? {
        OverTheAirUpdateFlow().apply { skip = { skipped = true } }.start(FlowContext(host, Bundle.EMPTY))
        // Stops waiting once the step has either skipped or started an activity. peek leaves the
        // intent in place for the next line to take.
        idleUntil(15_000, advanceClock = true) { skipped || shadowOf(host).peekNextStartedActivity() != null }
        // No started activity means the step passed on, so there is no screen to return.
        val otaScreen = shadowOf(host).nextStartedActivity ?: return null
        val ota = Robolectric.buildActivity(activityClass(otaScreen), otaScreen).setup().get()
        // The first intent the OTA screen started after setup is taken as the force-update screen.
        val forceUpdateScreen = shadowOf(ota).nextStartedActivity
        val screen = Robolectric.buildActivity(activityClass(forceUpdateScreen), forceUpdateScreen).setup().get()
        // The download screen is ready once its animation has loaded.
        idleUntil(15_000, advanceClock = true) { screen.findViewById<LottieAnimationView>(R.id.ota_image)?.composition != null }
        return screen
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>

    /** forceUpdate.json with the version and the APK's url, and the APK at [apkPath]. */
    private fun served(version: String, apkPath: String) = arrayOf(
        forceUpdate to """{"version":"$version","downloadUrl":"${OtaServer.host}apk/new.apk","isRequired":true}""",
        apkPath to apk
    )

    /**
     * Returns false when the view is missing; otherwise it is true only while the view and all its
     * ancestors are visible.
     */
    private fun Activity.shows(id: Int) = findViewById<View>(id)?.isShown == true

    @Test
    fun aRequiredNewerVersionOpensTheForceUpdateScreenThatDownloadsAndInstallsTheApk() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        OtaServer.serve(*served("1.2.0", "ota/apk/new.apk")).use {
            val screen = runFlow()!!
            assertEquals("ForceUpdateActivity", screen.javaClass.simpleName)

            screen.findViewById<View>(R.id.ota_download_now).performClick()
            // The download counts as finished once the install button is shown.
            idleUntil(15_000, advanceClock = true) { screen.shows(R.id.ota_install_now) }
            screen.findViewById<View>(R.id.ota_install_now).performClick()
        }

        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // Read after the server has closed: the downloaded file stays on disk, and its text equals
        // the served APK body.
        assertEquals(apk, File(install.data!!.path!!).readText())
        // The forced update left the step blocked, and skip was not called.
        assertFalse(skipped)
    }

    @Test
    fun anInstalledVersionThatIsNotBelowTheServedOnePassesOn() {
        OtaServer.serve(*served("1.0.0", "ota/apk/new.apk")).use {
            // A served version of 1.0.0 is not above the installed version, so the step passes on
            // and runFlow returns null.
            assertNull(runFlow())
        }
        assertTrue(skipped)
    }

    @Test
    fun aContentstackQueryWithNoEntriesPassesOn() {
        // copy keeps the rest of the force-update config and changes only the ContentstackConfig
        // source.
        ForceUpdateConfigInjector.forceUpdateConfig = ForceUpdateConfigInjector.forceUpdateConfig.copy(
            contentstackConfig = ContentstackConfig("key", "forceUpdate", "sportsbook", "token", "production"))
        // Points the Contentstack client at the same stub server by replacing the /ota/ part of
        // the host with /contentstack/, so the entries file below is served under contentstack/.
        System.setProperty("contentstack.host", OtaServer.host.replace("/ota/", "/contentstack/"))
        // An empty entries list gives the step no version to enforce, so it passes on.
        OtaServer.serve("contentstack/v3/content_types/forceUpdate/entries.json" to """{"entries":[]}""").use {
            assertNull(runFlow())
        }
        assertTrue(skipped)
    }

    @Test
    fun aFailedDownloadShowsTheErrorScreen() {
        OtaServer.serve(*served("2.0.0", "ota/apk/missing.apk")).use {
            val screen = runFlow()!!
            screen.findViewById<View>(R.id.ota_download_now).performClick()
            idleUntil(15_000, advanceClock = true) { screen.shows(R.id.ota_retry) }
            // The description carries the HTTP status of the failed download. It is 404 here,
            // because only missing.apk is served while the url asks for new.apk.
            assertEquals(app.getString(R.string.force_update_error_http_code).format(404),
                screen.findViewById<TextView>(R.id.ota_description).text)
        }
    }
}
