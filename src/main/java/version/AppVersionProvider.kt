package version

import com.tormebex.nsdk.ota.forceupdate.config.RemoteConfig
import config.ConfigSource

/**
 * The remote configuration of the last version check, which the APK download reads its url from.
 */
object AppVersionProvider : ConfigSource {
    private var remoteConfig: RemoteConfig = RemoteConfig.EMPTY

    override fun getRemoteConfig(): RemoteConfig = remoteConfig

    override fun setRemoteConfig(remoteConfig: RemoteConfig) {
        this.remoteConfig = remoteConfig
    }
}
