package who.whsportsbookitaly

import com.tormebex.alloweddomains.matcher.provider.UrlMatchersProvider
import geolocation3.GeolocationCheckerFactory
import app.preferences.PreferencesHolder
import app.airship.AirshipManager
import com.urbanairship.UAirship
import storage.prefs.PersistenceHolder
import com.tormebex.navigator.provider.FlowNavigatorProvider
import deeplink.DeepLinkManager
import notifications.NotificationSettingsHolder
import persistence.PersistenceProvider
import locale.LocaleExtractorHolder
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.net.ServerSocket

/**
 * On a device the Application starts once per process; Robolectric starts it again for every test
 * in the same process. Before each start this clears the holders that take a single init, as a new
 * process would have them. (Registered in META-INF/services.)
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // The tests' own over-the-air update server: a free port of this machine, unless the run
        // names the host (./start names the stub server it runs).
        if (System.getProperty("ota.config.host") == null) {
            val port = ServerSocket(0).use { it.localPort }
            System.setProperty("ota.config.host", "http://127.0.0.1:$port/ota/")
        }
        UrlMatchersProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        GeolocationCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PreferencesHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PersistenceHolder::class.java.getDeclaredField("persistence").apply { isAccessible = true }.set(null, null)
        DeepLinkManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        NotificationSettingsHolder::class.java.getDeclaredField("persistentNotificationSettingsRepository").apply { isAccessible = true }.set(null, null)
        PersistenceProvider::class.java.getDeclaredField("sharedPreferencesPersistence").apply { isAccessible = true }.set(null, null)
        app.prefs.PersistenceProvider::class.java.getDeclaredField("sharedPreferencesPersistence").apply { isAccessible = true }.set(null, null)
        LocaleExtractorHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Airship takes off again with the new Application.
        UAirship.land()
        AirshipManager::class.java.getDeclaredField("airshipManager").apply { isAccessible = true }.set(null, null)
        // The start-up flow navigator (a lazy built on first use, its flows bound to that
        // Application's settings) is built again.
        val navigator = FlowNavigatorProvider::class.java.getDeclaredField("flowNavigator\$delegate").apply { isAccessible = true }.get(null)
        val initializer = navigator.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
        val value = navigator.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        if (navigatorInitializer == null) {
            navigatorInitializer = initializer.get(navigator)
            uninitialized = value.get(navigator)
        }
        initializer.set(navigator, navigatorInitializer)
        value.set(navigator, uninitialized)
    }

    private companion object {
        var navigatorInitializer: Any? = null
        var uninitialized: Any? = null
    }
}
