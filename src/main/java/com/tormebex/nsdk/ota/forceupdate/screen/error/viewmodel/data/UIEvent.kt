package com.tormebex.nsdk.ota.forceupdate.screen.error.viewmodel.data

/**
 * What the user does on the error screen, and the end of its transition animation.
 */
enum class UIEvent {
    RETRY_CLICKED,
    TRANSITION_FINISHED
}
