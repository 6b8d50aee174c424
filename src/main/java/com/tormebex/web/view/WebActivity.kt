package com.tormebex.web.view

import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import app.browser.BrowserLauncher
import app.headers.HeadersHolder
import app.preferences.PreferencesHolder
import app.whatsnew2.WhatsNewTrigger
import base.BaseActivity
import com.tormebex.networkerror.screen.view.NetworkErrorFragment
import com.tormebex.nsdk.webview.WebView
import com.tormebex.nsdk.webview.config.parser.WebViewConfigParser
import com.tormebex.nsdk.webview.config.parser.toWebViewConfig
import com.tormebex.nsdk.webview.handler.WebPageHandler
import com.tormebex.web.interactor.MessageBusInteractor
import com.tormebex.web.interactor.SimpleWebInteractor
import com.tormebex.web.interactor.WebInteractorObservableProvider
import com.tormebex.web.model.CustomWebSettings
import com.tormebex.web.ota.UrlHandlerConfigurationProvider
import com.tormebex.web.view.urlhandlers.getHeaderUrlHandler
import com.tormebex.web.view.urlhandlers.getHttpWarningActionHandler
import com.tormebex.web.view.urlhandlers.getReconnectActionHandler
import errors.ErrorReporters
import interceptor.UrlInterceptor
import observable.InteractorEvent
import observable.Observer
import pubsub.bridge.PubSubBridge
import webview.errors.WebViewErrorHandler
import who.whbase.view.WhatsNewEnabledReference
import who.whsportsbookitaly.R

/**
 * A screen that shows a site in the nsdk [WebView] (layout activity_web: the WebView in the
 * container): the page opens at [initialUrl] with the app's headers, the over-the-air url handlers
 * and the base-URL handlers, every requested url goes to [urlInterceptors], and the page talks to
 * the app over its message bus ([useMessageBus]) or, without one, through a simple interactor.
 * [onStartContent] runs each time the page is connected.
 */
abstract class WebActivity(private val useMessageBus: Boolean) : BaseActivity() {

    /**
     * Shows the network-error screen for a load error of the page.
     */
    interface ErrorFragmentHost {
        fun showNetworkErrorFragment(errorCode: Int)
    }

    abstract val baseUrl: String

    abstract val initialUrl: String

    open val webSettings: CustomWebSettings
        get() = CustomWebSettings()

    /**
     * Load errors with these codes show no error screen.
     */
    open val ignoredStatusCodes: MutableList<Int>
        get() = mutableListOf()

    val webView: WebView by lazy(LazyThreadSafetyMode.NONE) { findViewById<WebView>(R.id.webView) }

    val jsWebView: android.webkit.WebView
        get() = webView

    val additionalHttpHeaders: Map<String, String> by lazy(LazyThreadSafetyMode.NONE) {
        HeadersHolder.headersProvider.getHeaders()
    }

    val urlInterceptors = mutableListOf<UrlInterceptor>()

    val browserLauncherDelegate = lazy(LazyThreadSafetyMode.NONE) { BrowserLauncher.getInstance(this) }

    private val interactor: PubSubBridge by lazy(LazyThreadSafetyMode.NONE) {
        if (useMessageBus) {
            MessageBusInteractor(initialUrl, additionalHttpHeaders, webView, FirstTimeDepositAction(this), AddUrlInterceptorAction(this))
        } else {
            SimpleWebInteractor(initialUrl, additionalHttpHeaders, webView)
        }
    }

    /**
     * Once the page is connected, a network-error screen shown for it is gone.
     */
    private val interactorObserver = Observer<InteractorEvent> { event ->
        if (event == InteractorEvent.Connected) {
            networkErrorFragment()?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            onStartContent()
        }
    }

    /**
     * Once a page has loaded, the app offers the page's message bus its handshake.
     */
    private val handshakeHandler = object : WebPageHandler {
        override fun onPageFinished(view: android.webkit.WebView, url: String) {
            interactor.handshake()
        }
    }

    fun connectionManager(): PubSubBridge = interactor

    private fun networkErrorFragment() = supportFragmentManager.findFragmentByTag(NETWORK_ERROR_TAG) as NetworkErrorFragment?

    /**
     * The network-error screen over the page, its retry reloading the page; an error while it is
     * shown tells it the page failed again.
     */
    private val errorFragmentHost = object : ErrorFragmentHost {
        override fun showNetworkErrorFragment(errorCode: Int) {
            networkErrorFragment()?.onErrorAgainReceived(errorCode, interactor::reload)
                ?: supportFragmentManager.beginTransaction()
                    .add(R.id.container, NetworkErrorFragment.create(errorCode, interactor::reload), NETWORK_ERROR_TAG)
                    .commitAllowingStateLoss()
        }
    }

    open fun onStartContent() = Unit

    abstract fun trackFirstTimeDeposit()

    fun onFirstTimeDepositEvent() {
        trackFirstTimeDeposit()
    }

    /**
     * The result of handing a url to Custom Tabs or the external browser: 1 the url was refused,
     * 2 no browser took it.
     */
    fun onUrlRedirectionComplete(result: Int) {
        when (result) {
            1 -> Log.w("WEB", "Invalid URL was attempted to be passed to the browser")
            2 -> Log.w("WEB", "External browser not found on the device")
        }
    }

    fun publish(topic: String, payload: String) {
        interactor.publish(topic, payload)
    }

    fun registerSubscribers(subscribers: Map<String, Array<(String, Map<String, String>) -> Unit>>) {
        interactor.registerSubscribers(subscribers)
    }

    fun addSubscriber(subscriber: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {
        interactor.addSubscriber(subscriber)
    }

    fun removeSubscriber(subscriber: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {
        interactor.removeSubscriber(subscriber)
    }

    /**
     * The what's-new dialog, when the settings enable it and its display conditions hold.
     */
    fun showWhatsNewDialog() {
        WhatsNewTrigger(this, supportFragmentManager, WhatsNewEnabledReference(PreferencesHolder.preferences)::get).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = webSettings.domStorageEnabled
            settings.setSupportMultipleWindows(webSettings.supportMultipleWindows)
            webSettings.customUserAgentString?.let { settings.userAgentString = it }
            canHandleBackButton = webSettings.canHandleBack
            setConfig(
                WebViewConfigParser.parse(UrlHandlerConfigurationProvider().getConfiguration(this@WebActivity))
                    .toWebViewConfig()
            )
            addUrlHandlers(
                getHeaderUrlHandler(additionalHttpHeaders, setOf(baseUrl)),
                getReconnectActionHandler(setOf(baseUrl))
            )
            // The settings' HTTP warning (plain-http pages logged) and own cookie for the site.
            val settings = PreferencesProvider.instance()
            if (settings.isHttpWarningEnabled) addUrlHandlers(getHttpWarningActionHandler())
            settings.customCookie.takeIf { it.isNotEmpty() }?.let { CookieManager.getInstance().setCookie(baseUrl, it) }
            setActionExecutor(ExecuteWebActionFunction(this@WebActivity))
            setRequestInterceptor(SetupUrlInterceptorAction(this@WebActivity))
            addErrorHandler(WebViewErrorHandler(ErrorReporters.appInitializedErrorReporter()))
            addErrorHandler(NetworkErrorHandler(this@WebActivity, errorFragmentHost))
            addWebPageHandler(handshakeHandler)
        }
        WebInteractorObservableProvider.getInteractorObservable().addObserver(interactorObserver)
        // The bus is registered before anything is published or subscribed on it.
        interactor.register()
        interactor.startInteracting()
        if (savedInstanceState == null) {
            interactor.loadUrl(initialUrl, additionalHttpHeaders)
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDestroy() {
        WebInteractorObservableProvider.getInteractorObservable().removeObserver(interactorObserver)
        interactor.unregister()
        super.onDestroy()
        webView.destroy()
    }

    private companion object {
        const val NETWORK_ERROR_TAG = "networkError"
    }
}
