/*
 * Closed set of update sources; only HuaweiStore carries data, its app id.
 */
package com.tormebex.nsdk.ota.forceupdate.config

/**
 * Update installer options
 */
public sealed class UpdateSource {
    public object StandaloneFile : UpdateSource()
    public data class HuaweiStore(val appId: String) : UpdateSource()
    public object GooglePlay : UpdateSource()
}
