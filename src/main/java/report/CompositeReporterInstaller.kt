package report

import android.content.Context

/**
 * Installs each module in the given order; with none, every call does nothing.
 */
class CompositeReporterInstaller(
    private vararg val installers: ReporterInstaller
) : ReporterInstaller {

    override fun install(appContext: Context) {
        installers.forEach { it.install(appContext) }
    }

    override fun setParams(params: Map<String, String>) {
        installers.forEach { it.setParams(params) }
    }
}
