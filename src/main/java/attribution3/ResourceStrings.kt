package attribution3

import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * Stateless helper; the result depends only on resources and id.
 */
internal object ResourceStrings {

    // Returns the string for the given id; the other arguments are only passed along.
    @Suppress("UNUSED_PARAMETER")
    fun getStringChecked(
        value: String,
        valueExpression: String,
        resources: Resources,
        @StringRes id: Int,
        resourceExpression: String
    ): String = resources.getString(id)
}
