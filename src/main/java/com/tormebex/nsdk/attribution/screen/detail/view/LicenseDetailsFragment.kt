package com.tormebex.nsdk.attribution.screen.detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import copyright.contract.LicenseTextPresenter
import copyright.contract.LicenseTextView
import copyright.presenters.PresenterFactory
import sdk.AttributionSdk
import who.whsportsbookitaly.R

@Instrumented
class LicenseDetailsFragment : Fragment(), TraceFieldInterface {
    companion object {
        private const val SAVED_COPYRIGHTS = "copyrights"
    }

    private val presenter: LicenseTextPresenter by lazy { PresenterFactory.INSTANCE.getPresenter(FragmentView()) }
    /**
     * This stays empty until setCopyrights runs or saved state restores it, and onViewCreated
     * passes whatever it holds to the presenter.
     */
    private var copyrights = ""

    // No trace is kept; methods are entered without one
    override fun _nr_setTrace(trace: Trace) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LicenseDetailsFragment")
        // Retries until the traced method has been entered
        while (true) {
            try {
                TraceMachine.enterMethod(null, "LicenseDetailsFragment#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            copyrights = it.getString(SAVED_COPYRIGHTS, "")
        }
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Retries until the traced method has been entered
        while (true) {
            try {
                TraceMachine.enterMethod(null, "LicenseDetailsFragment#onCreateView", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. exitMethod runs after inflation, so the trace covers it.
        return R.layout.attribution_fragment_license_details
                .let { layoutRes ->
                    inflater.inflate(layoutRes, container, false)
                }
                    .also {
                            TraceMachine.exitMethod()
                    }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SAVED_COPYRIGHTS, copyrights)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AttributionSdk.logger.d("UI", "Attribution details fragment created")
        // The view exists by this point, so FragmentView's lookups of the TextView and ScrollView
        // can find them.
        presenter.onViewCreated(copyrights)
    }

    /**
     * If this runs before the view exists, FragmentView's null-safe lookups skip the update. The
     * stored text is then replayed in onViewCreated.
     */
    fun setCopyrights(text: String) {
        copyrights = text
        AttributionSdk.logger.d("UI", "Copyrights changed in details fragment")
        presenter.onCopyrightsChange(text)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }
    override fun onStop() {
        super.onStop()
    }

    inner class FragmentView : LicenseTextView {
        override fun setLicenseText(text: String) {
            AttributionSdk.logger.i("UI", "Set license text")
            // view is null outside the span from onCreateView to onDestroyView, and in that case
            // the text is not set.
            view?.findViewById<TextView>(R.id.attribution_license_text)?.text = text
        }
        override fun smoothScrollLicenseTextToTop() {
            AttributionSdk.logger.i("UI", "Smooth scrolled license text to top")
            view?.findViewById<ScrollView>(R.id.attribution_license_text_scroll)?.let {
                // The horizontal offset is kept and only the vertical position is animated to 0.
                it.smoothScrollTo(it.scrollX, 0)
            }
        }
    }
}
