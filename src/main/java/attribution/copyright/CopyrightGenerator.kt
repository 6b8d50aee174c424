package attribution.copyright

import android.content.Context
import app.attribution.model.LicenseInfo

/**
 * Generate a copyright text from the information provided in a [LicenseInfo] instance.
 * First, it loads the needed template from the provided [TemplateSource], which defaults to [LicenseTemplateLoader].
 * After this, it generates the common copyright fields by replacing the placeholders in the template with the
 * information provided via [LicenseInfo]
 *
 * @param context The necessary [Context] to access application resources.
 * @param templateSource The [TemplateSource] to determine where to load the template from. Defaults to [LicenseTemplateLoader].
 *
 * For more information, see [TemplateSource] and [LicenseTemplateLoader]
 */
class CopyrightGenerator(
    context: Context,
    private val templateSource: TemplateSource = LicenseTemplateLoader(context)
) : CopyrightProvider {
    override fun getCopyrights(info: LicenseInfo): String {
        val rawCopyrights = templateSource.getTemplate(info.type)

        // Placeholders must match exactly, inner spaces included, so "{{year}}" is left as is.
        // Every occurrence is replaced. For example, "{{ project }} by {{ organization }}" with
        // project "App" and organization "Org" gives "App by Org".
        return rawCopyrights
            .replace("{{ project }}", info.project)
            .replace("{{ organization }}", info.organization)
            .replace("{{ year }}", info.year)
    }

    companion object
}
