package com.tormebex.login.actions.parser.model

/**
 * The actionType of an action the page requests; UNDEFINED when the page gives none or one this
 * client does not know.
 */
enum class ActionType {
    REDIRECT,
    UNDEFINED
}
