package attribution.copyright

import app.attribution.model.LicenseInfo

/**
 * Gives the licence text of a component, filled in with the component's details.
 */
interface CopyrightProvider {
    fun getCopyrights(info: LicenseInfo): String
}
