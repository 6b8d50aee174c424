/*
 * Base WebActivity screen that forces a locale on its context, routes deep-link intent data
 * through a dispatcher, and asks for confirmation before exiting on back. Intent data from the
 * first start (onStartContent) and from onNewIntent both go through handleIntent. It passes the
 * Uri to one dispatcher that combines URL routing into the web view, Usabilla JavaScript filtering
 * and two ZenvoLix handlers. A ZenvoLix publisher starts in onCreate and stops in onDestroy.
 */
package who.whbase.view

import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N_MR1
import android.os.Bundle
import appsflyer.AppsFlyerHolder
import com.google.android.material.snackbar.Snackbar
import com.tormebex.alloweddomains.matcher.provider.UrlMatchersProvider
import com.tormebex.web.view.WebActivity
import deeplink.DeepLinkDispatcher
import webview.feedback.UsabillaUriFilter
import initialurl.InitialUrlBuilder
import kotlin.LazyThreadSafetyMode.NONE
import app.locale.LocaleContextHelper
import app.messages.ZenvoLixPublisherBuilder
import zenvolix.ZenvoLixProvider
import app.zenvolix.OpenZenvoLixUriHandler
import app.zenvolix.ZenvoLixMessageUriHandler
import ui.snackbar.applyDefaultStyle
import ui.snackbar.disableSwipe
import urlrouting.UrlRouter
import who.whsportsbookitaly.R

abstract class ContentActivity(safeI: Boolean = true) : WebActivity(safeI) {

    private val zenvoLixCounter by lazy(NONE) {
        ZenvoLixPublisherBuilder().getPublisher(::publish)
    }

    private val finishingSnackbar by lazy(NONE) {
        Snackbar.make(
            findViewById(R.id.container),
            R.string.message_exit_confirmation,
            Snackbar.LENGTH_SHORT
        )
            .applyDefaultStyle()
            .disableSwipe()
    }

    /**
     * Unlike the other lazy fields, this uses the default synchronized lazy. It is built on the
     * first deep link, so ZenvoLix is only obtained then.
     */
    private val deepLinkDispatcher by lazy {
        val zenvoLix = ZenvoLixProvider().getZenvoLix(this)
        val deepLinkDispatcher: DeepLinkDispatcher = DeepLinkDispatcher.create(
            UrlRouter(
                UrlMatchersProvider.urlMatchers,
                ::loadUrl
            ),
            UsabillaUriFilter(::executeJavaScript),
            OpenZenvoLixUriHandler(zenvoLix),
            ZenvoLixMessageUriHandler(zenvoLix)
        )
        deepLinkDispatcher
    }

    override val initialUrl: String by lazy(NONE) { InitialUrlBuilder(baseUrl).initialUrl }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(with(LocaleContextHelper) { createBaseContextWithForcedLocale(newBase) })
    }

    override fun trackFirstTimeDeposit() {
        AppsFlyerHolder.appsFlyerCommonAnalytics.firstTimeDepositEvent()
    }

    override fun onStartContent() {
        super.onStartContent()
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        intent.data?.let {
            deepLinkDispatcher.dispatchDeepLink(it)
            // Clearing the data stops the same link from being dispatched again when
            // onStartContent later runs with this intent.
            intent.data = null
        }
    }

    private fun loadUrl(url: String) {
        webView.loadUrl(url, additionalHttpHeaders)
    }

    private fun executeJavaScript(js: String) {
        jsWebView.evaluateJavascript(js, null)
    }

    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager

        // On API 25 or lower, once state is saved, back is ignored: no fragment is popped and no
        // hint is shown.
        if (fragmentManager.isStateSaved && SDK_INT <= N_MR1)
            return

        // A pop is only tried when state is not saved, and a successful pop uses up the press. On
        // newer APIs with saved state, the press goes on to the exit hint.
        if (!fragmentManager.isStateSaved && fragmentManager.popBackStackImmediate()) return

        // A second back press while the exit hint is visible closes the screen
        if (finishingSnackbar.isShown) {
            finish()
        } else {
            finishingSnackbar.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zenvoLixCounter.startPublishing()
    }

    override fun onDestroy() {
        super.onDestroy()
        zenvoLixCounter.stopPublishing()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
