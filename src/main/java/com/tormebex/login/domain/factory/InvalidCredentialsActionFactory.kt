/*
 * Wraps an action for authorization through the injected factory, then appends
 * invalidCredentials=true to the wrapped target while keeping the wrapped action's type.
 */
package com.tormebex.login.domain.factory

import com.tormebex.util.model.ExposedAction
import app.intent.Factory

internal class InvalidCredentialsActionFactory(private val authorizationWrappedActionFactory: Factory<ExposedAction, ExposedAction>)
    : Factory<ExposedAction, ExposedAction> {

    override fun create(fromObject: ExposedAction): ExposedAction {
        val action = authorizationWrappedActionFactory.create(fromObject)
        val separator = determineSeparator(action.target)
        val target = StringBuilder(action.target)
                .append(separator).append(QUERY_PARAM_INVALID_CREDENTIALS).toString()

        val builder = ExposedAction.Builder()
        builder.type = action.type
        builder.target = target
        return ExposedAction(builder)
    }

    private fun determineSeparator(target: String): String {
        return if (target.contains(QUESTION_MARK_SEPARATOR)) {
            AMPERSAND_SEPARATOR
        } else {
            QUESTION_MARK_SEPARATOR
        }
    }

    @Suppress("HardCodedStringLiteral")
    private companion object {
        const val QUESTION_MARK_SEPARATOR = "?"
        const val AMPERSAND_SEPARATOR = "&"
        const val QUERY_PARAM_INVALID_CREDENTIALS = "invalidCredentials=true"
    }
}
