/*
 * Hosts a game page in one web view, started through getIntent with a base URL and a game URL.
 * onCreate reads both extras and finishes the activity if either is missing or empty. Otherwise it
 * applies default and remotely loaded settings, turns navigation to the base URL into a closeGame
 * action, maps named actions to activity behavior and loads the game URL. The other lifecycle
 * callbacks forward pause, resume, state saving and destruction to the same web view, and the back
 * key never leaves the game.
 */
package com.tormebex.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import base.BaseActivity
import app.browser.BrowserLauncher as Redirector
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.nsdk.webview.WebView
import com.tormebex.nsdk.webview.config.parser.WebViewConfigParser
import com.tormebex.nsdk.webview.config.parser.toWebViewConfig
import com.tormebex.nsdk.webview.urlhandler.action.actionUrlHandler
import app.gameconfig.ComponentConfigLoader
import app.webview.WebViewPair
import who.whsportsbookitaly.R

/**
 * Game activity
 *
 * @see BaseActivity
 * @see TraceFieldInterface
 */
@Instrumented
class GameActivity : BaseActivity(), TraceFieldInterface {

    // Tracing in onCreate runs without a parent trace
    override fun _nr_setTrace(trace: Trace?) = Unit

    /**
     * The layout root is the web view itself, so the same instance fills both slots of the pair:
     * the first is set as the content view, the second is used for all web calls. The NONE lazy
     * mode relies on every access happening on the main thread, as all accesses in this class do.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_game, null, false) as WebView
        WebViewPair(view, view)
    }

    private val webView by lazy(LazyThreadSafetyMode.NONE) {
        binding.second
    }

    private val gameUrlHandlerConfigurationProvider by lazy(LazyThreadSafetyMode.NONE) {
        ComponentConfigLoader()
    }

    /**
     * Read and parsed on first access, which happens in onCreate through setConfig. So the
     * configuration is loaded once per activity instance, and only when both URLs are valid.
     */
    private val remoteConfig by lazy(LazyThreadSafetyMode.NONE) {
        WebViewConfigParser.parse(gameUrlHandlerConfigurationProvider.getConfiguration(baseContext))
            .toWebViewConfig()
    }

    private val redirector by lazy(LazyThreadSafetyMode.NONE) {
        Redirector.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("GameActivity")
        // Opens a method trace with no parent; exitMethod at the end of onCreate closes it on
        // every path, including the ones that call finish.
        TraceMachine.enterMethod(null, "GameActivity#onCreate", null)
        super.onCreate(savedInstanceState)

        setContentView(binding.first)

        // With no extras at all, the run branch below finishes the activity; with extras where
        // either URL is null or empty, the if branch does.
        intent?.extras?.let {
            val baseUrl = it.getString(BASE_URL_KEY)
            val gameUrl = it.getString(GAME_URL_KEY)

            if (baseUrl.isNullOrEmpty() || gameUrl.isNullOrEmpty()) {
                Log.w("GAME", "Invalid game parameters; baseUrl = $baseUrl, gameUrl = $gameUrl")
                finish()
            } else {
                webView.apply {
                    defaultSettings()
                    setConfig(remoteConfig)

                    // Navigating back to the base URL closes the game
                    addUrlHandlers(
                        actionUrlHandler {
                            shouldContinue = false
                            matchers {
                                prefixUrlMatchers = setOf(baseUrl)
                            }
                            actions = listOf("closeGame")
                        }
                    )

                    // Receives the action names produced by the URL handlers and returns true for
                    // the four names handled here, false for any other. Both browser actions pass
                    // the request URL and report errors through onUrlRedirectionComplete.
                    setActionExecutor { action: String, _: android.webkit.WebView, webResourceRequest: WebResourceRequest ->
                        when (action) {
                            "closeGame" -> {
                                this@GameActivity.finish()
                                true
                            }
                            "reloadPage" -> {
                                // Inside apply, this is the web view, so reloadPage reloads the
                                // game page and does not recreate the activity.
                                this.reload()
                                true
                            }
                            "openInCustomTabs" -> {
                                redirector.openInCustomTabs(
                                    webResourceRequest.url.toString(),
                                    this@GameActivity::onUrlRedirectionComplete,
                                )
                                true
                            }
                            "openInExternalBrowser" -> {
                                redirector.openInExternalBrowser(
                                    webResourceRequest.url.toString(),
                                    this@GameActivity::onUrlRedirectionComplete,
                                )
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }

                    // Loading comes last, after settings, configuration, handlers and the executor
                    // are installed, so the first navigation already goes through them.
                    loadUrl(gameUrl)
                }
            }
        } ?: run {
            finish()
            Log.w("GAME", "No game parameters were set")
        }
        TraceMachine.exitMethod()
    }

    override fun onDestroy() {
        super.onDestroy()
        // setContentView in onCreate always inflated the web view, even on the paths that finish
        // early, so this call destroys that instance and does not create a new one.
        webView.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces the stored intent: the running game is not reloaded, so new URLs take
        // effect only when onCreate runs again.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the navigation state that onSaveInstanceState wrote with saveState.
        webView.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    /**
     * dispatchKeyEvent already swallows the back key before it reaches this callback; this
     * override also makes other back dispatches do nothing.
     */
    override fun onBackPressed() = Unit

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop, so the application state monitor sees each start
        // and stop of this activity.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode

        // Consumes both the press and the release of the back key, so neither the system back
        // handling nor the web view's own history navigation receives it; all other keys pass
        // through.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    private fun onUrlRedirectionComplete(errorType: Int) {
        // Only codes 1 and 2 are logged; any other value passes silently.
        when (errorType) {
            1 -> Log.w("GAME", "Invalid URL was attempted to be passed to the browser")
            2 -> Log.w("GAME", "External browser not found on the device")
        }
    }

    /**
     * Extra keys shared by getIntent and onCreate; both values must be non-empty for the game to
     * load.
     */
    companion object {
        private const val BASE_URL_KEY = "BASE_URL_KEY"
        private const val GAME_URL_KEY = "GAME_URL_KEY"

        /**
         * Constructs [Intent] for launching the game activity
         *
         * @param context Context
         * @param baseUrl String
         * @param gameUrl String
         */
        fun getIntent(context: Context, baseUrl: String, gameUrl: String) =
            Intent(context, GameActivity::class.java).apply {
                putExtra(BASE_URL_KEY, baseUrl)
                putExtra(GAME_URL_KEY, gameUrl)
            }
    }
}
