package com.tormebex.networkerror.screen.viewmodel.model

/**
 * What the user does on the network-error screen.
 */
enum class UIEvent {
    RETRY_CLICKED
}
