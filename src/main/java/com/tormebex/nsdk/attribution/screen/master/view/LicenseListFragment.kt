/*
 * Shows a list of license entries under a translated header and passes taps on an entry to a
 * callback set by the host. The host supplies data through setLicenses, which goes to a presenter;
 * the presenter drives the inner LicenseListViewImpl, which writes into the shared adapter. The
 * adapter lives as long as the fragment instance, so its items outlast view recreation, and they
 * are saved to and restored from the state bundle under the "licenses" key.
 */
package com.tormebex.nsdk.attribution.screen.master.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import app.license.LicenseListView
import app.license.LicensesChangedListener
import sdk.AttributionSdk
import licenses.PresenterProvider
import app.attribution.model.LicenseInfo
import attribution3.AttributionTranslations
import app.attribution.AttributionAdapter
import translations.TranslationsHolder
import who.whsportsbookitaly.R

@Instrumented
class LicenseListFragment : Fragment(), TraceFieldInterface {

    // --- Property used to receive license clicks from the host ---
    private var listener: ((LicenseInfo) -> Unit)? = null

    private var trace: Trace? = null

    // --- Internal state ---
    private val translations: AttributionTranslations by lazy(LazyThreadSafetyMode.NONE) {
        // First read in onCreate, where requireContext succeeds; if the holder still holds the
        // EMPTY placeholder, defaults built from the context are used instead.
        // LazyThreadSafetyMode.NONE assumes every read happens on one thread.
        if (TranslationsHolder.translations == AttributionTranslations.EMPTY) {
            AttributionTranslations.getDefault(requireContext())
        } else {
            TranslationsHolder.translations
        }
    }
    /**
     * Created with the fragment rather than with the view, so items set before onViewCreated or
     * restored in onCreate are kept and shown once the RecyclerView attaches it.
     */
    private val adapter = AttributionAdapter.createWithStableIds()
    /**
     * Built on the first setLicenses call, with a view implementation that writes into this
     * fragment's adapter.
     */
    private val presenter: LicensesChangedListener by lazy {
        PresenterProvider.getPresenter(LicenseListViewImpl())
    }

    override fun _nr_setTrace(trace: Trace?) {
        this.trace = trace
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LicenseListFragment")
        try {
            TraceMachine.enterMethod(null, "LicenseListFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        // On recreation, the array saved in onSaveInstanceState is cast back element by element; a
        // missing key gives an empty array rather than null.
        if (savedInstanceState != null) {
            val data = savedInstanceState.getParcelableArray("licenses")
            val storedLicenses = (data?.map { it as LicenseInfo } ?: emptyList()).toTypedArray()

            adapter.items = storedLicenses
        }


        // Set before any view exists, so the adapter has translations as soon as it is attached.
        // The click lambda reads listener at tap time, so a listener set later still receives
        // clicks.
        adapter.translations = translations
        // Handle license clicks:
        // 1. Log the click.
        // 2. Pass it to the registered external listener.
        adapter.onItemClick = { ownLicense ->
            AttributionSdk.logger.d("UI", "License clicked in adapter: $ownLicense")
            listener?.invoke(ownLicense) // Call the external listener
        }
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            TraceMachine.enterMethod(null, "LicenseListFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
        }
        // Inflate the layout (header + list)
        val view = inflater.inflate(R.layout.attribution_fragment_license_list, container, false)
        TraceMachine.exitMethod()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing both callbacks stops the adapter and fragment from holding the host's lambda
        // after destruction.
        adapter.onItemClick = null
        listener = null // Clear the click listener
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate, so both must use the same key.
        outState.putParcelableArray("licenses", adapter.items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --- Setup Header ---
        view.findViewById<ImageView>(R.id.attribution_header_icon).let { icon ->
            icon.contentDescription = translations.descriptionsOpenSourceLogo
        }
        view.findViewById<TextView>(R.id.attribution_header_title).let { title ->
            title.text = translations.headerListTitle
        }

        // --- Setup List ---
        view.findViewById<RecyclerView>(R.id.attribution_license_list).let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            // Adapter click listener is already wired to 'listener' in onCreate
            list.adapter = adapter
            list.setHasFixedSize(true)
        }
    }


    // --- Method called by the host to set the click handler ---
    fun setLicenseClickListener(listener: ((LicenseInfo) -> Unit)?) { // Nullable listener
        this.listener = listener
    }

    // --- Method called by the host to provide license data ---
    fun setLicenses(licenses: List<LicenseInfo>) {
        AttributionSdk.logger.d("UI", "Licenses changed in list fragment: $licenses")
        // The presenter, not this method, changes the adapter, through the LicenseListViewImpl it
        // was built with.
        presenter.onLicensesChanged(licenses) // Let Presenter decide how to update the view
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    // --- LicenseListView implementation handed to the Presenter ---
    inner class LicenseListViewImpl : LicenseListView {
        /**
         * Replacing items and refreshing the list are separate calls, so the presenter decides
         * when the RecyclerView redraws.
         */
        override fun setListItems(licenses: Array<LicenseInfo>) {
            AttributionSdk.logger.i("UI", "List fragment items set: ${licenses.asList()}")
            adapter.items = licenses
        }

        override fun notifyDataSetChanged() {
            AttributionSdk.logger.i("UI", "Notified data set changed")
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
    }
}
