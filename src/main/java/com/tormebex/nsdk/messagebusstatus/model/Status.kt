package com.tormebex.nsdk.messagebusstatus.model

/**
 * What the page's message bus reported about itself (see onMessageBusReady).
 */
enum class Status {
    READY,
    NOT_READY
}
