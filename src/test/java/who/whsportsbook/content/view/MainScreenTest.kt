/*
 * MainScreenTest starts SportsbookActivity as the app does. It checks the start-up flows, the page
 * load with its header and cookie, the topics from the page's message bus, deep links, load errors
 * and the login tracking cookie. pageSays plays the page side through the JsBridge registered as
 * NativeBridge. Flow progress is read from log entries under the StateHandler tag.
 */
package who.whsportsbook.content.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebViewClient
import android.widget.TextView
import com.urbanairship.UAirship
import com.tealium.library.Tealium
import app.jsbridge.JsBridge
import app.preferences.PreferencesHolder
import com.tormebex.deeplinks.DeepLinkActivity
import navigation.NavigationTarget
import services.ActionDispatcherProvider
import services.ActionFactories
import com.tormebex.networkerror.screen.view.NetworkErrorFragment
import com.tormebex.nsdk.webview.DefaultWebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import who.whsportsbookitaly.R
import who.whsportsbookitaly.idleUntil

/**
 * The main screen as the app starts it: the manifest's launcher runs the start-up flows, shows the
 * site and hears the page's message bus (played here through the bridge the page calls); deep
 * links reach it through DeepLinkActivity.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Read when each test instance is built, so it is the Application Robolectric started for that
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun geolocationGateOff() {
        // The gate has its own tests (GeolocationGateTest); here its flow step lets the user on.
        PreferencesHolder.preferences.isGeolocationEnabled = false
    }

    /**
     * Returns every message logged under StateHandler, in order; the tests read flow stops and the
     * final state from it.
     */
    private fun flowStates() = ShadowLog.getLogsForTag("StateHandler").map { it.msg }

    /** The page's bus says it is ready, then sends [topic]. */
    private fun SportsbookActivity.pageSays(topic: String, data: String = "{}") {
        val bridge = shadowOf(webView).getJavascriptInterface("NativeBridge") as JsBridge
        // The available status goes first, so the screen sees the bus as connected before the
        // topic arrives.
        bridge.nativeCallback("""{"topic": "wh.common.event.messagebus.status", "timestamp": 1, "headers": {}, "data": {"status": "available"}}""")
        bridge.nativeCallback("""{"topic": "$topic", "timestamp": 2, "headers": {}, "data": $data}""")
        // Idling runs what the two messages posted, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLauncherRunsTheStartUpFlowsShowsTheSiteAndHearsThePage() {
        // Stored before launch so the screen sets it as a cookie on the base URL.
        PreferencesHolder.preferences.customCookie = "stack=blue"
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest's launcher intent must resolve to SportsbookActivity.
        assertEquals(SportsbookActivity::class.java.name, launch.component!!.className)
        val controller = Robolectric.buildActivity(SportsbookActivity::class.java, launch).setup()
        val screen = controller.get()
        assertEquals(app.getString(R.string.main_base_url), shadowOf(screen.webView).lastLoadedUrl)
        // The page request is expected to carry X-WH-WRAPPED set to "true".
        assertEquals("true", shadowOf(screen.webView).lastAdditionalHttpHeaders["X-WH-WRAPPED"])
        assertEquals("stack=blue", CookieManager.getInstance().getCookie(app.getString(R.string.main_base_url)))

        // No app update (no configuration server answers), the geolocation step passes, then the
        // push opt-in screen; leaving it lets the main screen's flow go on to its end.
        idleUntil(10_000, "the special offers screen", advanceClock = true) { shadowOf(screen).peekNextStartedActivity() != null }
        val offers = shadowOf(screen).nextStartedActivity
        assertEquals("com.tormebex.specialoffers.view.SpecialOffersActivity", offers.component!!.className)
        // The main screen is paused while the offers screen runs; that screen is then left with
        // back, and resuming lets the main flow continue.
        controller.pause()
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(offers.component!!.className) as Class<Activity>, offers).setup().get().onBackPressed()
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Each FlowStopped entry is cut after its last dot and stripped of the closing
        // parenthesis; for example, an entry ending in ".GeolocationFlow)" gives GeolocationFlow.
        // The three names are expected in this order.
        assertEquals(
            listOf("OverTheAirUpdateFlow", "GeolocationFlow", "SpecialOffersFlow"),
            flowStates().filter { "FlowStopped" in it }.map { it.substringAfterLast(".").removeSuffix(")") }
        )
        assertTrue(flowStates().last(), flowStates().last().contains("NavigationFinish"))

        // The page's inbox button reaches the screen's subscriber, which opens the inbox.
        screen.pageSays("wh.common.event.ui.zenvoLix.clicked")
        assertEquals("com.tormebex.nsdk.push.airship.inbox.master.view.InboxActivity",
            shadowOf(screen).nextStartedActivity.component!!.className)

        // Back once shows the exit hint, back again leaves.
        screen.onBackPressed()
        // The first back only shows the exit hint, so the screen does not finish.
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aReloadDeepLinkLoadsItsPageInTheMainScreen() {
        val link = Uri.parse("whNative://main/reload?url=https://sports.brand.example/betting/football?day=1")
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // DeepLinkActivity only forwards here: the intent it starts must target
        // SportsbookActivity.
        val forwarded = shadowOf(deepLink).nextStartedActivity
        assertEquals(SportsbookActivity::class.java.name, forwarded.component!!.className)

        val screen = Robolectric.buildActivity(SportsbookActivity::class.java, forwarded).setup().get()
        // The link is routed once the page is connected.
        screen.pageSays("wh.common.event.other")
        assertEquals("https://sports.brand.example/betting/football?day=1", shadowOf(screen.webView).lastLoadedUrl)
    }

    @Test
    fun aMainWebViewActionBringsTheMainScreenForwardWithItsPage() {
        val controller = Robolectric.buildActivity(SportsbookActivity::class.java).setup()
        val screen = controller.get()
        screen.pageSays("wh.common.event.other")
        val page = "https://sports.brand.example/betting/promotions"

        // Dispatching the open-in-home action starts an intent from the Application, and resolving
        // that intent shows the manifest routes it to DeepLinkActivity.
        ActionDispatcherProvider.instance.dispatch(ActionFactories.openInHomeActionFactory().create(NavigationTarget.Url(page)), app)
        val link = shadowOf(app).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // The forwarded intent goes to the running screen through newIntent, and that screen then
        // loads the page.
        controller.newIntent(shadowOf(deepLink).nextStartedActivity)

        assertEquals(page, shadowOf(screen.webView).lastLoadedUrl)
    }

    @Test
    fun aLoadErrorShowsTheNetworkErrorScreenWhoseRetryReloadsThePageUntilThePageIsConnected() {
        val screen = Robolectric.buildActivity(SportsbookActivity::class.java).setup().get()
        val client = shadowOf(screen.webView).webViewClient
        val errorScreen = { screen.supportFragmentManager.fragments.filterIsInstance<NetworkErrorFragment>().singleOrNull() }
        // A redirect loop is one of the screen's ignored codes.
        client.onReceivedError(screen.webView, -9, "redirect loop", app.getString(R.string.main_base_url))
        shadowOf(Looper.getMainLooper()).idle()
        // The ignored code adds no error screen, whereas the host-lookup failure below adds one
        // NetworkErrorFragment.
        assertNull(errorScreen())
        client.onReceivedError(screen.webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", app.getString(R.string.main_base_url))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(errorScreen())
        errorScreen()!!.requireView().findViewById<TextView>(R.id.network_error_retry).performClick()
        // Retry reloads the WebView once, and the error screen stays in place.
        assertEquals(1, shadowOf(screen.webView).reloadInvocations)

        screen.pageSays("wh.common.event.other")
        // Once the page connects, the error screen is removed.
        assertNull(errorScreen())
    }

    @Test
    fun theLoginPagesTrackingCookieBecomesTheCustomerIdOfPushWithTheLanguageAndOfTealium() {
        val screen = Robolectric.buildActivity(SportsbookActivity::class.java).setup().get()
        val login = "https://auth.sportsbook.it.example/cas/login?service=betting"
        CookieManager.getInstance().setCookie(login, "trk_uid=7301")
        // Intercepting a request to the login page makes the screen read the cookie. Its id then
        // becomes Airship's named user with the en-gb language tag, and Tealium's persistent
        // CustomerAccountNumber.
        shadowOf(screen.webView).webViewClient.shouldInterceptRequest(screen.webView, DefaultWebResourceRequest(login))
        assertEquals("7301", UAirship.shared().namedUser.id)
        assertEquals(setOf("en-gb"), UAirship.shared().namedUser.tags["using-language"])
        assertEquals("7301", Tealium.getInstance("Analytics")!!.dataSources.persistentDataSources.getString("CustomerAccountNumber", null))
    }
}
