package report

import android.content.Context

/**
 * A reporting module that the Application installs when it is created.
 */
interface ReporterInstaller {

    fun install(appContext: Context)

    fun setParams(params: Map<String, String>)
}
