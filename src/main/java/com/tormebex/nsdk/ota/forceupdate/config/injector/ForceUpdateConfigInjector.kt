package com.tormebex.nsdk.ota.forceupdate.config.injector

import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig
import kotlin.jvm.JvmField

/**
 * Container object to hold an instance of the ForceUpdateConfig.
 */
object ForceUpdateConfigInjector {
    /**
     * JvmField exposes this as a static field to Java, replaceable by any caller.
     */
    @JvmField
    var forceUpdateConfig: ForceUpdateConfig = ForceUpdateConfig()
}
