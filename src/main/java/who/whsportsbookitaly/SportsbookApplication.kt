package who.whsportsbookitaly

import com.tormebex.login.config.LoginModuleActionDispatchers
import services.ActionDispatcherProvider
import actions.MainWebViewActionDispatcher
import actions.WebViewNavigationActionDispatcher
import app.uri.DefaultUriHelper
import com.tormebex.util.model.ActionType
import dispatcher.MultiActionDispatcherImpl
import web.WebInAppUriLauncherProvider
import airship.UrbanAirshipConfig
import airship.UrbanAirshipInAppConfig
import app.airship.AirshipManager
import app.push.PushTemplateProvider
import config.AdapterConfig
import androidkeystore.AndroidKeyStoreStandIn
import app.gameconfig.GameUrlHandlersConfig
import app.startup.OverTheAirApplication
import app.taldenix.TaldeNixConfigSerializer
import attribution2.Attribution
import feature.FeatureDescription
import feature.FeatureMode
import whatsnew.WhatsNewConfig
import whatsnew.WhatsNewHolder
import app.geoconfig.GeocodingFallback
import app.preferences.PreferencesHolder
import app.crypto.setup.cryptographerInitializer
import app.logging2.AndroidErrorLogger
import app.parser.ParserHolder
import appcontext.AppContextHolder
import com.tormebex.featuretoggle.config.parser.FeatureToggleParser
import com.tormebex.logger.app.AppLogger
import com.tormebex.logger.components.LoggingComponent
import com.tormebex.login.actions.parser.OnActionRequestedPayloadParser
import com.tormebex.login.domain.injector.ForegroundTaskInjector
import analytics3.AccountConfigurator
import foreground.ForegroundTaskRunner
import services.TimeWatcherProvider
import java.util.concurrent.TimeUnit
import com.tormebex.login.preferences.parser.LoginPreferenceParser
import com.tormebex.login.preferences.parser.SelectLoginPreferencesPayloadParser
import com.tormebex.login.preferences.parser.SetLoginPreferencesPayloadParser
import com.tormebex.alloweddomains.matcher.provider.UrlMatchersProvider
import com.tormebex.crypto.CryptoModuleConfigurator
import com.tormebex.geolocation.domain.GeoChecker
import config.GeoConfigs
import com.tormebex.ota.config.OriginInstallSource
import com.tormebex.taldenix.TaldeNix
import com.tormebex.taldenix.ota.TaldeNixConfigurationProvider
import com.tormebex.web.ota.UrlHandlerComponentInfo
import errors.ErrorReporters
import app.headers.HeadersHolder
import app.baseurl.BaseUrlProvider
import url.UrlProviderHolder
import deeplink.DeepLinkManager
import who.whsportsbook.content.view.SportsbookActivity
import headers.AppHeadersProvider
import jsbridge.JsBridgeConfigurator
import featuretoggle.FeatureToggleConfig2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import account.analytics.CommonAccountAnalytics
import analytics.facebook.FacebookAnalyticsHolder
import analytics3.AccountAnalyticsHolder
import app.analytics.TealiumConfig.TealiumConfigBuilder.Companion.tealiumConfig
import app.analytics2.AffiliateAnalytics
import app.analytics3.TealiumHolder
import app.monitoring.NewRelicErrorLogger
import app.monitoring.NewRelicInitializer
import appsflyer.AppsFlyerHolder
import com.tormebex.login.analytics.CommonLoginAnalytics
import com.tormebex.login.analytics.LoginAnalyticsInjector
import com.tormebex.login.strategy.zendabex.injector.AccountLoginAnalyticsInjector
import com.tormebex.login.strategy.zendabex.injector.AccountLogoutAnalyticsInjector
import app.network.CommonNetworkAnalytics
import storage.prefs.PersistenceHolder
import welvenix.TaldeNixConfig
import app.solmetro.SolmeTroConfiguration
import app.solmetro.SolmeTroConfigurationHolder
import pelleza.PellezaConfiguration
import pelleza.PellezaEndpointConfiguration
import pin.actions.CommonPinAnalytics
import pin.actions.PinAnalyticsProvider
import who.whbase.analytics.appsflyer.AppsFlyerAnalytics
import who.whbase.analytics.facebook.FacebookAnalytics
import who.whbase.analytics.adobe.CommonPushAnalytics
import who.whbase.analytics.tealium.TealiumAnalyticsWrapperProvider

/**
 * The app's Application: it runs the initialisers that the rest of the app reads.
 */
open class SportsbookApplication : OverTheAirApplication() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.applicationContext = this
        AppLogger.setup(LoggingComponent.PUSH)
        NewRelicInitializer(applicationToken = getString(R.string.new_relic_application_token)).install(this)
        ErrorReporters.initializeErrorReporterFor(AndroidErrorLogger(), NewRelicErrorLogger())
        // The JSON parser learns each registered type's own strategy; other types use Gson's defaults.
        ParserHolder.init(
            LoginPreferenceParser.loginPreferencesPayloadStrategy,
            SetLoginPreferencesPayloadParser.setLoginPreferencesPayloadStrategy,
            SelectLoginPreferencesPayloadParser.selectLoginPreferencesPayloadStrategy,
            FeatureToggleParser.featureToggleStrategy,
            OnActionRequestedPayloadParser.getOnActionRequestedPayloadStrategy(),
            TaldeNixConfigSerializer.taldeNixStrategy
        )
        PersistenceHolder.set(this)
        // A device has the AndroidKeyStore provider; a host without one gets the stand-in.
        AndroidKeyStoreStandIn.installIfMissing()
        // The key pair is made off the main thread; the state turns Available when it is done.
        val initializer = cryptographerInitializer(this)
        MainScope().launch { CryptoModuleConfigurator.init(initializer) }
        setupAnalytics()
        Attribution.DefaultTranslations.setDefaultTranslations(this)
        // This version's new features, which the main screen shows once the version code rises.
        WhatsNewHolder.configuration = WhatsNewConfig.Builder.whatsNewConfiguration().apply {
            newFeatures = resources.getStringArray(R.array.whatsnew_features).map(::FeatureDescription)
            displayMode = FeatureMode.Hidden
        }.build()
        // The names the page's JS message bus and the app agree on (see MessageBus2).
        JsBridgeConfigurator.init(
            jsBridgeName = "NativeBridge",
            handshakeFunctionName = "window.messageBus.handshake",
            publishFunctionName = "window.messageBus.publish",
            subscribeFunctionName = "window.messageBus.subscribe",
            messageBusReadyAction = "wh.common.event.messagebus.status",
            messageBusAvailablePayload = "{\"status\":\"available\"}"
        )
        // The domains the app's web screens may open (raw allowed_domains_config).
        UrlMatchersProvider.init(this)
        // The app's own headers (version, gaming stack) go with the pages its web screens load.
        HeadersHolder.headersProvider = AppHeadersProvider(PreferencesHolder.preferences)
        setupLogin()
        // The site the main screen shows: the environment's, the production one a setting.
        UrlProviderHolder.urlProvider = BaseUrlProvider(PreferencesHolder.preferences, getString(R.string.main_base_url))
        // Deep links (DeepLinkActivity) are handed to the main screen.
        DeepLinkManager.init(this, listOf(SportsbookActivity::class.java))
        setupGeolocation()
        // The over-the-air update: the app's version check and its components' configurations,
        // each shipped with an empty configuration until the server sends one. The configuration
        // host is the ota_config_host setting, unless the system property ota.config.host names
        // another (the host's tests run their own server).
        setupOverTheAirUpdate(
            getString(R.string.ota_app_alias),
            packageManager.getPackageInfo(packageName, 0).versionName,
            System.getProperty("ota.config.host") ?: getString(R.string.ota_config_host),
            listOf(
                FeatureToggleConfig2("{}"),
                TaldeNixConfig("{}"),
                UrlHandlerComponentInfo("{}"),
                GameUrlHandlersConfig("{}")
            ),
            updateSource = OriginInstallSource.getUpdateSource(getString(R.string.ota_update_source))
        )
        // The rate-me prompt takes its settings from the taldeNix component.
        TaldeNix.configure(TaldeNixConfigurationProvider(this).configuration)
        // A TNC hard flag at login is cleared through the account-verification (Pelleza) service.
        SolmeTroConfigurationHolder.configureWith(SolmeTroConfiguration(PellezaConfiguration(
            baseUrl = getString(R.string.pelleza_base_url),
            endpoints = PellezaEndpointConfiguration(tnc = getString(R.string.pelleza_tnc_endpoint))
        )))
        setupPush()
    }

    /**
     * The inbox, in-app and push events are tracked through Tealium. Airship takes off with the
     * project's keys, its in-app messages and no push templates of its own.
     */
    private fun setupPush() {
        AdapterConfig.tracker = CommonPushAnalytics(TealiumHolder.tealiumAnalitycs.provider)
        AirshipManager.init(
            this,
            UrbanAirshipConfig(
                appKey = getString(R.string.airship_app_key),
                appSecret = getString(R.string.airship_app_secret),
                fcmSenderId = getString(R.string.airship_fcm_sender_id),
                inProduction = resources.getBoolean(R.bool.airship_in_production)
            ),
            UrbanAirshipInAppConfig(PushTemplateProvider { emptyMap() })
        )
    }

    /**
     * The login module's actions (authentication, the login flow, authorisation, logout) go to the
     * app's action dispatcher, with the navigation they lead to: a page in the in-app web view, or
     * the main screen by its deep link. Each time the app comes back from the background the login is checked again: past the
     * account's inactivity time the session is fetched, or the user logged in again or out.
     */
    private fun setupLogin() {
        LoginModuleActionDispatchers.addActionDispatchers(ActionDispatcherProvider.instance)
        (ActionDispatcherProvider.instance as MultiActionDispatcherImpl).actionDispatchers.apply {
            put(ActionType.WEB_VIEW_NAVIGATION, WebViewNavigationActionDispatcher(DefaultUriHelper(), WebInAppUriLauncherProvider.getInstance()))
            put(ActionType.MAIN_WEB_VIEW, MainWebViewActionDispatcher())
        }
        registerActivityLifecycleCallbacks(TimeWatcherProvider.instance)
        registerActivityLifecycleCallbacks(ForegroundTaskRunner {
            ForegroundTaskInjector.loginValidatorForegroundTask(
                TimeUnit.MINUTES.toMillis(AccountConfigurator.accountConfiguration().pinLogoutInMinutes)
            )
        })
    }

    /**
     * Tealium takes the app's events and page views; the login, geolocation and PIN analytics track
     * through it.
     * AppsFlyer takes the affiliate events (first deposit, registration) and the customer id.
     * Facebook's tracker is set up for its readers; nothing tracks through it yet, so it is not started.
     */
    private fun setupAnalytics() {
        val tealium = TealiumAnalyticsWrapperProvider(
            this,
            tealiumConfig()
                .withAccountName(getString(R.string.tealium_account_name))
                .withProfileName(getString(R.string.tealium_profile_name))
                .withEnvironment(getString(R.string.tealium_environment))
                .withDataSourceId(getString(R.string.tealium_data_source_id))
                .build()
        )
        tealium.provider.init()
        TealiumHolder.tealiumAnalitycs = tealium
        val appName = getString(R.string.analytics_app_name)
        LoginAnalyticsInjector.loginAnalytics = CommonLoginAnalytics(appName, tealium.provider)
        // The login and logout requests, each kind tracked by the origin that asks for it.
        AccountLoginAnalyticsInjector.setZendabexCredentialsLoginAnalyticsFactory(CommonNetworkAnalytics.Factory("credentials login", tealium.provider))
        AccountLoginAnalyticsInjector.setExchangeTgtTicketLoginAnalyticsFactory(CommonNetworkAnalytics.Factory("TGT ticket exchange", tealium.provider))
        AccountLoginAnalyticsInjector.setCasUrlLoginAnalyticsFactory(CommonNetworkAnalytics.Factory("CAS url", tealium.provider))
        AccountLogoutAnalyticsInjector.setZendabexLogoutAnalyticsFactory(CommonNetworkAnalytics.Factory("logout", tealium.provider))
        AccountLogoutAnalyticsInjector.setDeleteTgtTicketAnalyticsFactory(CommonNetworkAnalytics.Factory("delete TGT", tealium.provider))
        GeoChecker.setGeolocationAnalytics(appName, tealium.provider)

        val appsFlyer = AppsFlyerAnalytics(this, getString(R.string.appsflyer_dev_key))
        appsFlyer.provider.init()
        AppsFlyerHolder.appsFlyerAnalytics = appsFlyer
        AppsFlyerHolder.appsFlyerCommonAnalytics = AffiliateAnalytics(appsFlyer.provider)
        AccountAnalyticsHolder.setAccountAnalytics(CommonAccountAnalytics(tealium.provider, AppsFlyerHolder.appsFlyerCommonAnalytics))
        val pinAnalytics = CommonPinAnalytics(tealium.provider)
        AccountAnalyticsHolder.setAccountPinAnalytics(pinAnalytics)
        PinAnalyticsProvider.setPinAnalytics(pinAnalytics)
        FacebookAnalyticsHolder.facebookAnalytics = FacebookAnalytics(this)
    }

    /**
     * The geolocation gate: the countries from the app settings (the app's own list when they name
     * none), read as a blacklist or a whitelist as the settings say; its texts; and the online
     * geocoder asked when the device geocoder has no answer.
     */
    private fun setupGeolocation() {
        val settings = PreferencesHolder.preferences
        val countries = settings.geolocationCountryList.ifEmpty { resources.getStringArray(R.array.whn_geo_countries).toSet() }.toList()
        val websiteUrl = getString(R.string.whn_geo_website_url)
        val moreInfoUrl = getString(R.string.whn_geo_more_info_page_url)
        if (settings.isGeolocationStrategyBlacklist) {
            GeoChecker.setupGeolocationWithBlacklist(countries, 3, 10000L, websiteUrl, moreInfoUrl)
        } else {
            GeoChecker.setupGeolocationWithWhitelist(countries, 3, 10000L, websiteUrl, moreInfoUrl)
        }
        GeoConfigs.config = GeoConfigs.config.copy(
            onlineGeocodingFallback = GeocodingFallback(
                getString(R.string.whn_geo_geocoding_base_url), getString(R.string.whn_geo_geocoding_endpoint),
                "{latitude}", "{longitude}"
            )
        )
        GeoChecker.setDefaultTranslations(this)
    }
}
