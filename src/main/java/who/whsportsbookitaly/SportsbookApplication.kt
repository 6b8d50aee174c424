package who.whsportsbookitaly

import android.app.Application

/**
 * The app's Application: it runs the initialisers that the rest of the app reads.
 */
class SportsbookApplication : Application()
