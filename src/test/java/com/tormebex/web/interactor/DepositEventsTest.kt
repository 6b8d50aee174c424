package com.tormebex.web.interactor

import android.app.Activity
import app.jsbridge.JsBridge
import com.tormebex.nsdk.webview.WebView
import interceptor.UrlInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The page opens and closes its deposit over the message bus the interactor starts: while the
 * deposit is open, the first request confirming a first deposit reports it, once.
 */
@RunWith(RobolectricTestRunner::class)
class DepositEventsTest {

    @Test
    fun theFirstDepositConfirmedWhileTheDepositIsOpenIsReportedOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity).also { activity.setContentView(it) }
        val interceptors = mutableListOf<UrlInterceptor>()
        var firstDeposits = 0
        val interactor = MessageBusInteractor("https://localhost/", emptyMap(), webView, { firstDeposits++ }, { interceptors += it })
        interactor.register()
        interactor.startInteracting()
        val bridge = shadowOf(webView).getJavascriptInterface("NativeBridge") as JsBridge
        fun page(topic: String, data: String = "{}") {
            bridge.nativeCallback("""{"topic": "$topic", "timestamp": 1, "headers": {}, "data": $data}""")
            ShadowLooper.idleMainLooper()
        }
        fun request(url: String) = interceptors.forEach { it.intercept(url) }
        page("wh.common.event.messagebus.status", """{"status": "available"}""")

        request("https://localhost/cashier/done?firstDeposit=true")
        page("wh.common.event.ui.header.deposit.opened")
        request("https://localhost/cashier/done?firstDeposit=false")
        assertEquals(0, firstDeposits)
        request("https://localhost/cashier/done?firstDeposit=true")
        page("wh.common.event.ui.header.deposit.opened")
        request("https://localhost/cashier/done?firstDeposit=true")
        page("wh.common.event.ui.header.deposit.closed")

        assertEquals(1, firstDeposits)
        assertEquals(1, interceptors.size)
    }
}
