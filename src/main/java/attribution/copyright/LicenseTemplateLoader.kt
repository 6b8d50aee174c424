package attribution.copyright

import android.content.Context
import android.content.res.Resources
import com.tormebex.nsdk.attribution.model.LicenseType
import java.io.InputStream

/**
 * A [TemplateSource] that loads templates from the raw resources of the application.
 * The retrieved template is the raw resource referenced by the [LicenseType] provided.
 */
class LicenseTemplateLoader(context: Context) : TemplateSource {
    private val resources: Resources = context.resources

    override fun getTemplate(type: LicenseType): String {
        // Throws Resources.NotFoundException if the template id is missing. The use block closes
        // the stream even when reading fails.
        val inputStream: InputStream = resources.openRawResource(type.templateResId)
        return inputStream.bufferedReader().use { it.readText() }
    }
}
