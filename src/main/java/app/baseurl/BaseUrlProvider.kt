/*
 * Picks the base URL from the environment stored in the app settings: fixed pre-production hosts,
 * a bundled local asset page for the mock environment, and the injected production URL for any
 * other environment.
 */
package app.baseurl

import app.preferences.AppSettings
import com.tormebex.preferences.Environment
import url.BaseUrlSource

/**
 * The production site is [productionUrl], a setting (the app's `main_base_url`, this machine's
 * stand-in site here).
 */
class BaseUrlProvider(private val preferences: AppSettings, private val productionUrl: String) : BaseUrlSource {

    /**
     * Recomputed on every read, so a change to the stored environment applies to the next read.
     */
    override val baseUrl: String
        get() {
            return when (preferences.environment) {
                Environment.PP1 -> "https://sports.brand-pp1.example/betting"
                Environment.PP2 -> "https://sports.brand-pp2.example/betting"
                Environment.PP3 -> "https://sports.brand-pp3.example/betting"
                Environment.MOCK_LOCAL ->  "file:///android_asset/messageBusMock/index_merged.html"
                else -> productionUrl
            }
        }
}
