/*
 * Maps a JSON entry read by Gson onto the SDK's RemoteConfig.
 */
package com.tormebex.nsdk.ota.forceupdate.config

import com.google.gson.annotations.SerializedName

internal data class ContentstackBasedRemoteConfig(
    @SerializedName("version") val version: String?,
    @SerializedName("must_update") val isRequired: Boolean?,
    @SerializedName("download_url") val downloadUrl: String?
) {

    /**
     * Missing fields become empty strings, and a missing must_update becomes false, so isRequired
     * in the result is never null.
     */
    fun toRemoteConfig(): RemoteConfig = RemoteConfig(
        version = version.orEmpty(),
        downloadUrl = downloadUrl.orEmpty(),
        isRequired = isRequired ?: false
    )
}
