package dispatcher

import actions.ActionDispatcher

/**
 * Dispatches each action to the dispatcher registered for its type.
 */
interface MultiActionDispatcher : ActionDispatcher
