package com.tormebex.nsdk.ota.forceupdate.screen.settings.viewmodel.data

/**
 * What the user does on the settings screen.
 */
enum class UIEvent {
    SETTINGS_CLICKED
}
