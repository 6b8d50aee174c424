package com.tormebex.ota.config

import com.tormebex.nsdk.ota.forceupdate.config.UpdateSource

/**
 * Represents the source the app was installed from. This is used to determine the update source
 * for the OTA update library.
 */
enum class OriginInstallSource(private val serialiseKey: String) {
    STANDALONE("standalone"),
    GOOGLE_PLAY("googlePlay"),
    HUAWEI_STORE("huaweiStore");

    fun toUpdateSource(huaweiAppId: String?): UpdateSource {
        return when (this) {
            STANDALONE -> UpdateSource.StandaloneFile
            GOOGLE_PLAY -> UpdateSource.GooglePlay
            // A null app id becomes an empty string rather than failing.
            HUAWEI_STORE -> UpdateSource.HuaweiStore(appId = huaweiAppId.orEmpty())
        }
    }

    companion object {
        /**
         * Converts a [key] to an [UpdateSource] using the [huaweiAppId] if needed.
         * If the key is not found, the default is [UpdateSource.StandaloneFile].
         */
        fun getUpdateSource(key: String, huaweiAppId: String? = null): UpdateSource {
            return getByKey(key).toUpdateSource(huaweiAppId)
        }

        fun getByKey(key: String): OriginInstallSource {
            // Keys must match exactly, e.g. "googlePlay". Unknown or differently cased keys fall
            // back to STANDALONE instead of throwing.
            return values().find { it.serialiseKey == key } ?: STANDALONE
        }
    }
}
