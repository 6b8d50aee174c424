package app.actions

/**
 * The factory of actions that open a page outside the app once the user confirms; nothing in the
 * app asks it for an action yet.
 */
class ExternalWithConfirmationActionFactory
