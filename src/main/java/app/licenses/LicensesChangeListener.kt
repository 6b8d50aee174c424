/*
 * Copies each new list of license entries into the list view as an array, then asks the view to
 * redraw.
 */
package app.licenses

import app.attribution.model.LicenseInfo
import app.license.LicenseListView
import app.license.LicensesChangedListener

class LicensesChangeListener(private val adapter: LicenseListView)  : LicensesChangedListener {

    override fun onLicensesChanged(items: List<LicenseInfo>) {
        adapter.setListItems(items.toTypedArray())
        adapter.notifyDataSetChanged()
    }
}
