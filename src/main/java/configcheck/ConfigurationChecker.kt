package configcheck

import com.tormebex.nsdk.ota.configupdate.update.model.ComponentInfo

/**
 * Asks the configuration server which components it offers, and in which versions.
 */
interface ConfigurationChecker {
    fun checkConfiguration(onResult: (List<ComponentInfo>) -> Unit)
}
