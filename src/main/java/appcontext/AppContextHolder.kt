package appcontext

import android.content.Context

/**
 * Holds the application context, set when the app starts.
 */
object AppContextHolder {

    @JvmStatic
    lateinit var applicationContext: Context
}
