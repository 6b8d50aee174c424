package update

import com.tormebex.nsdk.ota.configupdate.update.model.ComponentInfo

/**
 * Picks, from the components the server offers, those that should be downloaded.
 */
interface UpdateStrategy {
    fun filterComponents(components: List<ComponentInfo>): List<ComponentInfo>
}
