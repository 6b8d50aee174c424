package app.licenses

import app.attribution.model.LicenseInfo
import app.license.LicenseClickListener
import app.license.LicenseDetailsView
import attribution.copyright.CopyrightProvider

/**
 * The flag tells whether a details pane stands beside the list (two panes on tablets).
 */
class LicenseClickPresenter(private val view: LicenseDetailsView) : LicenseClickListener {

    override fun onLicenseClicked(licenseInfo: LicenseInfo, copyrightProvider: CopyrightProvider, isDataAvailableOnline: Boolean) {
        if (isDataAvailableOnline) {
            view.setDetailsFragmentCopyrights(copyrightProvider.getCopyrights(licenseInfo))
        } else {
            view.showDetailsScreen(licenseInfo)
        }
    }

    override fun onLicensesChanged(updatedLicenses: List<LicenseInfo>, copyrightProvider: CopyrightProvider, isDataAvailableOnline: Boolean) {
        view.setListFragmentLicenses(updatedLicenses)
        // The details pane shows the first licence until another is chosen.
        if (isDataAvailableOnline && updatedLicenses.isNotEmpty()) {
            view.setDetailsFragmentCopyrights(copyrightProvider.getCopyrights(updatedLicenses.first()))
        }
    }
}
