/*
 * Lazily builds one shared Tealium analytics service on the first call and returns that same
 * instance afterwards, so the application and config passed on later calls are ignored.
 */
package tealium

import android.app.Application
import android.text.TextUtils

import app.analytics.AnalyticsService
import app.analytics.TealiumConfig
import app.repository.InMemoryRepository

import com.tealium.library.Tealium
import com.tormebex.nsdk.analytics.tealium.WhTealiumWrapper

object TealiumWrapperHolder {

    private lateinit var whTealiumWrapper: AnalyticsService

    @JvmStatic
    fun tealiumWrapper(application: Application, config: TealiumConfig): AnalyticsService {
        if (!this::whTealiumWrapper.isInitialized) {
            val builder = Tealium.Config(
                application, config.accountName, config.profileName, config.environment
            ).apply {
                val dataSourceId = config.dataSourceId
                // A null or empty data source id is set as null rather than as an empty string.
                datasourceId = if (TextUtils.isEmpty(dataSourceId)) null else dataSourceId
            }
            whTealiumWrapper = WhTealiumWrapper(
                builder, InMemoryRepository.inMemoryRepository()
            )
        }
        return whTealiumWrapper
    }
}
