package logout

import android.content.Context
import app.session3.SessionManager
import com.tormebex.util.model.ExposedAction
import actions.ActionDispatcher

/**
 * Used for actions that relate to the logout operation
 */
class LogoutActionHandler(private val logoutStrategy: SessionManager) : ActionDispatcher {

    /**
     * The action and context are ignored, so every dispatched action logs out.
     */
    override fun dispatch(action: ExposedAction, context: Context) {
        logoutStrategy.logOut()
    }
}
