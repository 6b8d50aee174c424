package resources

import android.content.Context

/**
 * Finds a string resource by its name; 0 when there is none.
 */
object ResourceLookup {

    @JvmStatic
    fun findResourceId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "string", context.packageName)
}
