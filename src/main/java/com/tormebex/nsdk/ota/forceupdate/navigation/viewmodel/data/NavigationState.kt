package com.tormebex.nsdk.ota.forceupdate.navigation.viewmodel.data

/**
 * The screen the force-update flow shows, or FINISH when it ends.
 */
enum class NavigationState {
    DOWNLOAD,
    PROGRESS,
    INSTALL,
    ERROR,
    SETTINGS,
    FINISH
}
