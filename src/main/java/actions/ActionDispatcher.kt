package actions

import android.content.Context
import com.tormebex.util.model.ExposedAction

/**
 * Carries out an action the app exposes (open a page, log in, log out, ...).
 */
interface ActionDispatcher {

    fun dispatch(action: ExposedAction, context: Context)

    /**
     * Dispatchers that need no context override this; the others ignore a call without one.
     */
    fun dispatch(action: ExposedAction) = Unit
}
