package com.tormebex.nsdk.ota.forceupdate.screen.install.viewmodel.data

/**
 * What the user does on the install screen.
 */
enum class UIEvent {
    INSTALL_CLICKED
}
