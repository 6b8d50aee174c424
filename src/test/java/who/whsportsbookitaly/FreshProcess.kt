package who.whsportsbookitaly

import com.tormebex.alloweddomains.matcher.provider.UrlMatchersProvider
import geolocation3.GeolocationCheckerFactory
import app.preferences.PreferencesHolder
import storage.prefs.PersistenceHolder
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * On a device the Application starts once per process; Robolectric starts it again for every test
 * in the same process. Before each start this clears the holders that take a single init, as a new
 * process would have them. (Registered in META-INF/services.)
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        UrlMatchersProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        GeolocationCheckerFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PreferencesHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PersistenceHolder::class.java.getDeclaredField("persistence").apply { isAccessible = true }.set(null, null)
    }
}
