/*
 * Provides the default ConfigUpdateService, so callers depend on the interface while each call
 * goes to the static configurationUpdate function with the same context and config.
 */
package update.ota

import android.content.Context
import app.configupdate2.ConfigurationUpdateApi
import app.configupdate2.ConfigurationUpdateKt
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig

/**
 * Forwards to the library's static ConfigurationUpdateKt.configurationUpdate.
 */
class DefaultConfigUpdateService : ConfigUpdateService {
    override fun configurationUpdate(context: Context, config: ConfigurationUpdateConfig): ConfigurationUpdateApi {
        return ConfigurationUpdateKt.configurationUpdate(context, config)
    }
}
