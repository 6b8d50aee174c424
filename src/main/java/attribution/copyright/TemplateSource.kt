package attribution.copyright

import com.tormebex.nsdk.attribution.model.LicenseType

/**
 * Where the raw licence template of a [LicenseType] is read from.
 */
interface TemplateSource {
    fun getTemplate(type: LicenseType): String
}
