package com.tormebex.networkerror

import android.view.View
import android.widget.TextView
import base.BaseActivity
import com.tormebex.networkerror.screen.view.NetworkErrorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import who.whsportsbookitaly.R

/**
 * The network-error screen as a web screen shows it when its page fails to load: the error, and a
 * retry that calls the reload the host gave; a second failure says so. (On the main screen that
 * reload is the page's: MainScreenTest.)
 */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorScreenTest {

    @Test
    fun retryCallsTheHostsReloadAndASecondFailureSaysSo() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        var reloads = 0
        val fragment = NetworkErrorFragment.create(-2) { reloads++ }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val view = fragment.requireView()
        val retry = view.findViewById<TextView>(R.id.network_error_retry)
        assertEquals(host.getString(R.string.network_error_description), view.findViewById<TextView>(R.id.error_text).text)
        assertEquals(host.getString(R.string.network_error_button_retry), retry.text)

        retry.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, reloads)
        assertEquals(View.INVISIBLE, retry.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.progress_bar).visibility)

        fragment.onErrorAgainReceived(-2) { reloads++ }
        ShadowLooper.idleMainLooper()
        assertEquals(host.getString(R.string.network_error_again_description), view.findViewById<TextView>(R.id.error_text).text)
        assertTrue(retry.visibility == View.VISIBLE)
        retry.performClick()
        assertEquals(2, reloads)
    }
}
