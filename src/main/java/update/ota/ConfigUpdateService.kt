package update.ota

import android.content.Context
import app.configupdate2.ConfigurationUpdateApi
import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig

/**
 * Gives the component configuration updater for a configuration.
 */
interface ConfigUpdateService {
    fun configurationUpdate(context: Context, config: ConfigurationUpdateConfig): ConfigurationUpdateApi
}
