package injector

import app.configupdate.ComponentConfigFetcher
import app.configupdate.ConfigFetcher
import com.tormebex.nsdk.ota.configupdate.network.injector.ConfigurationApiInjector

/**
 * Downloads component configurations through the configuration server's API.
 */
object ConfigurationDownloaderInjector {
    fun configurationDownloader(): ConfigFetcher = ComponentConfigFetcher(ConfigurationApiInjector.configurationApi)
}
