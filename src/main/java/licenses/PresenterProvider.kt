/*
 * Pairs each licence view type with its presenter by overload: the fragment gets a header
 * presenter, the details view a click presenter, the list view a change listener.
 */
package licenses

import app.license.HeaderScreenListener
import app.license.LicenseClickListener
import app.license.LicenseDetailsView
import app.license.LicenseFragmentView
import app.license.LicenseListView
import app.license.LicensesChangedListener
import app.licenses.LicenseClickPresenter
import app.licenses.LicenseHeaderPresenter
import app.licenses.LicensesChangeListener

/**
 * Builds the presenter of each licences view; a new presenter for every view.
 */
object PresenterProvider {

    fun getPresenter(view: LicenseFragmentView): HeaderScreenListener = LicenseHeaderPresenter(view)

    fun getPresenter(view: LicenseDetailsView): LicenseClickListener = LicenseClickPresenter(view)

    /**
     * The overload is picked from the view's static type when the call is compiled.
     */
    fun getPresenter(view: LicenseListView): LicensesChangedListener = LicensesChangeListener(view)
}
