package update.ota

import android.content.Context
import app.configupdate2.ConfigurationUpdateApi
import app.configupdate2.configurationUpdate as updateConfiguration
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig

/**
 * Forwards to the library's configurationUpdate, imported under an alias so it does not clash with
 * this method.
 */
class DefaultConfigUpdateService : ConfigUpdateService {
    override fun configurationUpdate(context: Context, config: ConfigurationUpdateConfig): ConfigurationUpdateApi {
        return updateConfiguration(context, config)
    }
}
