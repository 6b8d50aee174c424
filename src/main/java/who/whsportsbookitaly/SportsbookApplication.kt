package who.whsportsbookitaly

import android.app.Application
import androidkeystore.AndroidKeyStoreStandIn
import app.crypto.setup.cryptographerInitializer
import com.tormebex.crypto.CryptoModuleConfigurator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import storage.prefs.PersistenceHolder

/**
 * The app's Application: it runs the initialisers that the rest of the app reads.
 */
class SportsbookApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        PersistenceHolder.set(this)
        // A device has the AndroidKeyStore provider; a host without one gets the stand-in.
        AndroidKeyStoreStandIn.installIfMissing()
        // The key pair is made off the main thread; the state turns Available when it is done.
        val initializer = cryptographerInitializer(this)
        MainScope().launch { CryptoModuleConfigurator.init(initializer) }
    }
}
