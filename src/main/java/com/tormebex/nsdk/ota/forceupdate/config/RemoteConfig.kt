/*
 * Holds a version, a download URL and an optional required flag. EMPTY has both strings blank and
 * the flag null.
 */
package com.tormebex.nsdk.ota.forceupdate.config

public data class RemoteConfig(
    val version: String,
    val downloadUrl: String,
    val isRequired: Boolean? = null
) {

    public companion object {

        public val EMPTY: RemoteConfig = RemoteConfig(version = "", downloadUrl = "")
    }
}
