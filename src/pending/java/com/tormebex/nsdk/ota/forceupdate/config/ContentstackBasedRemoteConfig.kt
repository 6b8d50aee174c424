package com.tormebex.nsdk.ota.forceupdate.config

internal data class ContentstackBasedRemoteConfig(
    @h4.b_2("version") val version: String?,
    @h4.b_2("must_update") val isRequired: Boolean?,
    @h4.b_2("download_url") val downloadUrl: String?
) {

    /**
     * Missing fields become empty strings, and a missing must_update flag counts as not required.
     */
    fun toRemoteConfig(): RemoteConfig = RemoteConfig(
        version = version.orEmpty(),
        downloadUrl = downloadUrl.orEmpty(),
        isRequired = isRequired ?: false
    )
}
