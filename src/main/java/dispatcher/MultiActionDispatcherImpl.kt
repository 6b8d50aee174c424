package dispatcher

import actions.ActionDispatcher
import android.content.Context
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

/**
 * The modules put their dispatchers in actionDispatchers, one per action type; an action of a type
 * nobody registered is dropped.
 */
class MultiActionDispatcherImpl : MultiActionDispatcher {

    val actionDispatchers: MutableMap<ActionType, ActionDispatcher> = mutableMapOf()

    override fun dispatch(action: ExposedAction, context: Context) {
        actionDispatchers[action.type]?.dispatch(action, context)
    }

    override fun dispatch(action: ExposedAction) {
        actionDispatchers[action.type]?.dispatch(action)
    }
}
