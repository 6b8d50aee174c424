/*
 * Hosts the sportsbook web page in a ContentActivity, adding a cookie interceptor and event
 * subscribers to the base class's lists. On first creation it starts the navigator's start-up
 * flow, and when that flow finishes it registers a foreground geolocation check, starts the
 * dispatcher and shows the what's-new dialog. Every resume posts navigable.proceed() to the main
 * looper. The customer id from both the cookie interceptor and the account-number observer goes to
 * the same two calls. onDestroy undoes the dispatcher start and the interceptor added in onCreate.
 */
package who.whsportsbook.content.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.Objects
import app.login.cookie.CookieTrackingInterceptor
import app.subscribers.SubscribersProviderFactory
import appsflyer.AppsFlyerHolder
import activity.dispatch.DispatchController
import com.tormebex.geolocation.domain.GeoChecker
import com.tormebex.login.LoginSubscribers
import com.tormebex.login.setLoginSubject
import com.tormebex.useraccount.lifecycle.UserAccountNumberChangeLifecycleObserver
import com.tormebex.web.model.CustomWebSettings
import navigation.NavigatorBuilderHolder
import flow.Navigator
import login.view.ContentLoginViewer
import interceptor.UrlInterceptor
import cookie.CookieHolder
import url.UrlProviderHolder
import who.whbase.view.ContentActivity
import who.whsportsbookitaly.R

/**
 * Content activity provided for the sportsbook variation to display sports in a webview page.
 */
class SportsbookActivity : ContentActivity() {

    /**
     * NONE means no locking, so this is built on first access and must only be used from the main
     * thread.
     */
    val navigable: Navigator by lazy(LazyThreadSafetyMode.NONE) { NavigatorBuilderHolder.get().build(this) }

    private val geolocation by lazy(LazyThreadSafetyMode.NONE) { GeoChecker(this) }

    private val taldeNixDispatcher by lazy(LazyThreadSafetyMode.NONE) { DispatchController(this) }

    /**
     * Constructed with the activity, so it exists before onCreate adds it and until onDestroy
     * removes it.
     */
    private val userIdCookieInterceptor: UrlInterceptor =
            CookieTrackingInterceptor(CookieHolder.cookieManager(), {
                app.startup.configureCommonThirdPartyDependencies(it)
                AppsFlyerHolder.appsFlyerAnalytics.setCustomerId(it)
            })

    /**
     * Created during construction because init already passes it to setLoginSubject; it also feeds
     * the subscriber factory and LoginSubscribers.
     */
    private val container = ContentLoginViewer(this, R.id.container)

    /**
     * First read in onCreate, after container exists.
     */
    private val subscribers by lazy(LazyThreadSafetyMode.NONE) {
        SubscribersProviderFactory.getSubscribersProvider(this, container).subscribers
    }

    /**
     * A new settings object is built on every read.
     */
    override val webSettings: CustomWebSettings
        get() = CustomWebSettings(
                domStorageEnabled = true,
                allowedFrameUrls = "YOUR_APP_ID")
        
    /**
     * Starts from the base class's list and appends -9, so that error is ignored too.
     */
    override val ignoredStatusCodes: MutableList<Int> get() {
        val ignoredStatusCodes = super.ignoredStatusCodes

        // WebViewClient.ERROR_REDIRECT_LOOP
        ignoredStatusCodes.add(-9)

        return ignoredStatusCodes
    }

    /**
     * Read from the holder on each access, never cached.
     */
    override val baseUrl: String get() = UrlProviderHolder.urlProvider.baseUrl

    override fun onStartContent() {
        super.onStartContent()

        // The task's body does nothing but check the activity is there (the merged lambda's kind 4
        // in pin/login/TaskRunnable).
        runOnUiThread(Runnable {
            Objects.requireNonNull(this)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When onResult reports false, the start-up flow is ended through navigable.finish().
        geolocation.onResult(requestCode, resultCode) {
            if (!it) {
                navigable.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before startNavigation so the callback is in place however soon the flow
        // finishes.
        navigable.onNavigationFinished = {
            GeoChecker.registerForegroundCheck(this)
            taldeNixDispatcher.startDispatching()
            showWhatsNewDialog()
        }

        // On recreation with saved state the flow is not restarted.
        if (savedInstanceState == null) {
            navigable.startNavigation()
        }

        // Paired with the removal in onDestroy.
        urlInterceptors.add(userIdCookieInterceptor)

        registerSubscribers(subscribers)
        // The page's login topics. The screen has no progress view of its own: the page shows
        // the logout's progress.
        registerSubscribers(LoginSubscribers(this, container, container, { webView.loadUrl(it, additionalHttpHeaders) }, {}, {}).subscribers)
    }

    override fun onDestroy() {
        super.onDestroy()

        taldeNixDispatcher.stopDispatching()
        urlInterceptors.remove(userIdCookieInterceptor)
    }

    override fun onResume() {
        super.onResume()

        // Runs after the current main-loop message, so it comes after onResume completes: the
        // start-up flow goes on from a flow screen that has finished (TaskRunnable's kind 5).
        Handler(Looper.getMainLooper()).post { navigable.proceed() }
    }

    /**
     * Runs at construction, before onCreate, so the observer is registered in time to see every
     * lifecycle event of the activity.
     */
    init {
        setLoginSubject(container)
        lifecycle.addObserver(UserAccountNumberChangeLifecycleObserver {
            app.startup.configureCommonThirdPartyDependencies(it)
            AppsFlyerHolder.appsFlyerAnalytics.setCustomerId(it)
        })
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
