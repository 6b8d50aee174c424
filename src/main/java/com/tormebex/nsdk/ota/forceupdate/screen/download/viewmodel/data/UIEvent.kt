package com.tormebex.nsdk.ota.forceupdate.screen.download.viewmodel.data

/**
 * What the user does on the download screen, and the end of its transition animation.
 */
enum class UIEvent {
    DOWNLOAD_CLICK,
    POSTPONE_DOWNLOAD_CLICK,
    TRANSITION_FINISHED
}
