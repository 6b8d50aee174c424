/*
 * Sets up the licence screen's header, and hands the licences to the fragments only on a first
 * start; the back button closes the screen.
 */
package app.licenses

import android.os.Bundle
import app.attribution.model.LicenseInfo
import app.license.HeaderScreenListener
import app.license.LicenseFragmentView

class LicenseHeaderPresenter(private val view: LicenseFragmentView) : HeaderScreenListener {

    override fun onScreenCreated(savedInstanceState: Bundle?, licenseInfoList: List<LicenseInfo>) {
        // The title is set on every creation, recreation included, unlike the licences.
        view.setHeaderDefaultTitle()
        // After recreation the fragments restore their own licences.
        if (savedInstanceState == null) view.setFragmentLicenses(licenseInfoList)
    }

    override fun onHeaderBackButtonClick() {
        view.closeScreen()
    }
}
