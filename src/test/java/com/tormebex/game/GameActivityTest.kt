/*
 * Drives GameActivity under Robolectric. The intent carries the site URL and the game URL, and the
 * activity loads the game in a WebView. Its WebView client keeps the user in the game until a link
 * leads back to the site, which closes the screen. An empty game URL makes the activity finish
 * during setup.
 */
package com.tormebex.game

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the WebView exists and its
     * first load is recorded before the test reads it.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()

    @Test
    fun theGameLoadsAndNavigatingBackToTheSiteClosesIt() {
        val game = start(GameActivity.getIntent(RuntimeEnvironment.getApplication(), "https://sports.brand.example/betting", "https://games.test/slot"))
        // The WebView is found as the first child of the content view, so this depends on the
        // activity setting it directly as its content.
        val webView = game.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        val shadow = shadowOf(webView)
        assertEquals("https://games.test/slot", shadow.lastLoadedUrl)

        // A URL under the game's address returns false, so the WebView loads it itself and the
        // screen stays open; one under the site's address returns true and finishes the activity.
        assertFalse(shadow.webViewClient.shouldOverrideUrlLoading(webView, "https://games.test/slot/round2"))
        assertFalse(game.isFinishing)
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView, "https://sports.brand.example/betting/home"))
        assertTrue(game.isFinishing)
    }

    @Test
    fun withoutAGameUrlTheScreenCloses() {
        assertTrue(start(GameActivity.getIntent(RuntimeEnvironment.getApplication(), "https://sports.brand.example/betting", "")).isFinishing)
    }
}
