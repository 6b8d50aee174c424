package who.whsportsbookitaly

import android.app.Application
import storage.prefs.PersistenceHolder

/**
 * The app's Application: it runs the initialisers that the rest of the app reads.
 */
class SportsbookApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        PersistenceHolder.set(this)
    }
}
