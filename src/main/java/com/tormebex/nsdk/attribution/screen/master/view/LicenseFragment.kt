package com.tormebex.nsdk.attribution.screen.master.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attribution.model.LicenseInfo
import app.license.LicenseClickListener
import app.license.LicenseDetailsView
import licenses.PresenterProvider
import attribution.copyright.CopyrightGenerator
import androidx.fragment.app.Fragment
import com.tormebex.nsdk.attribution.screen.detail.view.LicenseDetailsActivity
import com.tormebex.nsdk.attribution.screen.detail.view.LicenseDetailsFragment
import sdk.AttributionSdk
import who.whsportsbookitaly.R

internal class LicenseFragment : Fragment() {

    private val presenter: LicenseClickListener by lazy {
        return@lazy PresenterProvider.getPresenter(FragmentView())
    }

    private val copyrightsProvider: CopyrightGenerator by lazy {
        // requireContext throws if the fragment is detached, so the first use must happen while
        // the fragment is attached.
        CopyrightGenerator(requireContext())
    }

    /**
     * The cast requires the inflated layout to contain a LicenseListFragment with this id.
     */
    fun getListFragment(): LicenseListFragment = childFragmentManager
        .findFragmentById(R.id.attribution_fragment_list) as LicenseListFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.attribution_fragment_license, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener stops the list from holding a lambda that captures this fragment
        // after its view is gone.
        getListFragment().setLicenseClickListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getListFragment().setLicenseClickListener { license ->
            AttributionSdk.logger.d("UI", "License clicked: $license")
            presenter.onLicenseClicked(
                license, copyrightsProvider, childFragmentManager
                    .findFragmentById(R.id.attribution_fragment_details) != null
            )
        }
    }

    /**
     * Called by the host activity when its presenter delivers the list; it uses the same
     * details-present check as the click path.
     */
    fun setLicenses(licenses: List<LicenseInfo>) {
        AttributionSdk.logger.d("UI", "Licenses changed in license fragment: $licenses")
        presenter.onLicensesChanged(
            licenses, copyrightsProvider, childFragmentManager
                .findFragmentById(R.id.attribution_fragment_details) != null
        )
    }

    private inner class FragmentView : LicenseDetailsView {

        override fun showDetailsScreen(license: LicenseInfo) {
            AttributionSdk.logger.i("UI", "Showing license details screen")
            // Starts a separate activity that receives the clicked license through its intent.
            startActivity(LicenseDetailsActivity.getIntent(requireContext(), license))
        }

        override fun setDetailsFragmentCopyrights(copyrights: String) {
            AttributionSdk.logger.i("UI", "Copyrights set in details fragment")
            (childFragmentManager.findFragmentById(R.id.attribution_fragment_details) as? LicenseDetailsFragment)
                ?.setCopyrights(copyrights)
        }

        override fun setListFragmentLicenses(licenses: List<LicenseInfo>) {
            AttributionSdk.logger.i("UI", "Licenses set in list fragment: $licenses")
            getListFragment().setLicenses(licenses)
        }
    }
}
