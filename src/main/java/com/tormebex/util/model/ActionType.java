package com.tormebex.util.model;

/**
 * What an {@link ExposedAction} asks the app to do.
 */
public enum ActionType {
    AUTHENTICATION,
    START_LOGIN_FLOW,
    START_LOGIN_FLOW_IF_REQUIRED,
    AUTHORIZATION_REQUIRED,
    LOGOUT,
    WEB_VIEW_NAVIGATION,
    MAIN_WEB_VIEW,
    PUBLISH_MESSAGE
}
