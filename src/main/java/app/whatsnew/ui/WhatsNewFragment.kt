/*
 * Shows a dialog listing new features, fed by a WhatsNewViewModel. onCreateDialog builds the view
 * and the list adapter first. onActivityCreated then gets the view model, observes its features
 * and dismiss event, and asks it to load the features, which reach the adapter through
 * NewFeaturesObserver. The OK button sends closing through the view model instead of dismissing
 * the dialog directly.
 */
package app.whatsnew.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.whatsnew.WhatsNewViewModel
import app.whatsnew.WhatsNewViewModelFactory
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import decoration.FeatureSpacingDecoration
import feature.FeatureDescription
import who.whsportsbookitaly.R
import whatsnew3.FeatureListAdapter

@Instrumented
internal class WhatsNewFragment : DialogFragment(), TraceFieldInterface {

    private lateinit var viewModel: WhatsNewViewModel

    private lateinit var featureAdapter: FeatureListAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this, WhatsNewViewModelFactory()).get(WhatsNewViewModel::class.java)
        // Both observers use the fragment as lifecycle owner, so they are removed when the
        // fragment is destroyed.
        viewModel.dismissEvent.observe(this, DismissObserver(this))
        viewModel.features.observe(this, NewFeaturesObserver(this))
        // Called after both observers are attached, so the loaded list reaches the adapter, which
        // onCreateDialog has already created.
        viewModel.populateNewFeatures()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the view is handed to the AlertDialog builder.
        val content = LayoutInflater.from(context).inflate(R.layout.whatsnew_fragment, null, /* attachToRoot */ false)
        featureAdapter = FeatureListAdapter()

        content.findViewById<RecyclerView>(R.id.whatsnew_new_items_recycler).apply {
            adapter = featureAdapter
            layoutManager = LinearLayoutManager(context)
            val space = resources.getDimensionPixelSize(R.dimen.whatsnew_item_padding_vertical)
            val sideSpace = resources.getDimensionPixelSize(R.dimen.whatsnew_item_padding_horizontal)
            addItemDecoration(FeatureSpacingDecoration(space, sideSpace))
            // Fixed size tells the RecyclerView that item changes don't alter its own size, so it
            // skips full relayouts.
            setHasFixedSize(true)
        }

        content.findViewById<Button>(R.id.wn_ok_button).setOnClickListener {
            viewModel.close()
        }

        val alertDialogBuilder = AlertDialog.Builder(requireContext(), R.style.WhatsNewTheme_Dialog)
        alertDialogBuilder.setView(content)

        val alertDialog = alertDialogBuilder.create()
        // Taps outside the dialog do not close it.
        alertDialog.setCanceledOnTouchOutside(false)

        return alertDialog
    }

    /**
     * Runs on each features update and replaces the adapter's list.
     */
    fun populateNewFeatures(features: List<FeatureDescription>) {
        featureAdapter.updateFeatures(features)
    }

    override fun _nr_setTrace(trace: Trace?) {
        // Traces are not kept.
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
