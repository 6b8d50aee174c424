/*
 * Plays the page of SportsbookActivity through its NativeBridge JS interface, sends cashier
 * requests into the WebViewClient, and counts the FTD events a recording AppsFlyer shadow saw.
 * page wraps a topic in a bus envelope and idles the main looper so the topic is handled, while
 * request passes a URL to shouldInterceptRequest. The bus is marked available first, and the
 * single expected event depends on the order of the requests and topics below.
 */
package com.tormebex.web.interactor

import app.jsbridge.JsBridge
import com.tormebex.nsdk.webview.DefaultWebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import who.whbase.analytics.AffiliateAnalyticsTest
import who.whsportsbook.content.view.SportsbookActivity

/**
 * The page of the main screen opens and closes its deposit over the message bus: while the deposit
 * is open, the first request confirming a first deposit reaches AppsFlyer as the FTD event, once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AffiliateAnalyticsTest.RecordingAppsFlyer::class], instrumentedPackages = ["com.appsflyer"])
class DepositEventsTest {

    @Test
    fun theFirstDepositConfirmedWhileTheDepositIsOpenIsReportedOnce() {
        val screen = Robolectric.buildActivity(SportsbookActivity::class.java).setup().get()
        // Cleared after the activity has started, so calls made at startup are not counted.
        AffiliateAnalyticsTest.RecordingAppsFlyer.calls.clear()
        val bridge = shadowOf(screen.webView).getJavascriptInterface("NativeBridge") as JsBridge
        fun page(topic: String, data: String = "{}") {
            bridge.nativeCallback("""{"topic": "$topic", "timestamp": 1, "headers": {}, "data": $data}""")
            ShadowLooper.idleMainLooper()
        }
        fun request(url: String) = shadowOf(screen.webView).webViewClient.shouldInterceptRequest(screen.webView, DefaultWebResourceRequest(url))
        page("wh.common.event.messagebus.status", """{"status": "available"}""")

        // Sent before any deposit is opened, so it is not reported.
        request("https://localhost/cashier/done?firstDeposit=true")
        page("wh.common.event.ui.header.deposit.opened")
        // With the deposit open, firstDeposit=false is not reported either.
        request("https://localhost/cashier/done?firstDeposit=false")
        assertEquals(emptyList<String>(), AffiliateAnalyticsTest.RecordingAppsFlyer.calls.filter { it.startsWith("FTD") })
        // The first confirmed first deposit while the deposit is open; this is the one expected
        // FTD.
        request("https://localhost/cashier/done?firstDeposit=true")
        page("wh.common.event.ui.header.deposit.opened")
        // Opening again and confirming again add no event, so the FTD is reported only once.
        request("https://localhost/cashier/done?firstDeposit=true")
        page("wh.common.event.ui.header.deposit.closed")

        // Only calls starting with FTD are compared, so other recorded events do not affect the
        // result.
        assertEquals(listOf("FTD {}"), AffiliateAnalyticsTest.RecordingAppsFlyer.calls.filter { it.startsWith("FTD") })
    }
}
