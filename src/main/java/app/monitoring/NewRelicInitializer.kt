/*
 * Configures the New Relic agent's feature flags and starts it with the application token. It also
 * sets the user id from reporter parameters.
 */
package app.monitoring

import android.content.Context
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import report.ReporterInstaller

class NewRelicInitializer(
    private val enableFeature: List<FeatureFlag> = listOf(),
    private val disableFeature: List<FeatureFlag> = listOf(),
    private val applicationToken: String

) : ReporterInstaller {

    override fun install(appContext: Context) {
        // Disabling runs before enabling, so a flag in both lists ends up enabled.
        disableFeature.forEach { NewRelic.disableFeature(it) }
        enableFeature.forEach { NewRelic.enableFeature(it) }
        NewRelic.withApplicationToken(applicationToken).start(appContext)

    }

    override fun setParams(params: Map<String, String>){
        // Only the "accountNum" entry is read. When it is missing, no user id is set.
        params["accountNum"]?.let { NewRelic.setUserId(it) }
    }

}
