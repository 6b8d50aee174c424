/*
 * Inflates one shared layout and gets its title, content, two buttons and two LottieImageView
 * views by id from the fragment's current view. Subclasses open this class and read these
 * properties only while the view exists. The lifecycle overrides only call the base methods.
 */
package com.tormebex.nsdk.uikit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tormebex.networkerror.widget.LottieImageView

import kotlin.LazyThreadSafetyMode

import who.whsportsbookitaly.R

open class BaseTemplateFragment : Fragment() {

    /**
     * Each view is looked up in the current fragment view on every access, so access must
     * come after onCreateView and before onDestroyView. Reads must stay on one thread.
     */
    val titleView: TextView get() = requireView().findViewById(R.id.uikit_title)
    val imageView: LottieImageView get() = requireView().findViewById(R.id.uikit_image)
    private val backgroundImageView: LottieImageView get() = requireView().findViewById(R.id.uikit_image_background)
    val contentView: TextView get() = requireView().findViewById(R.id.uikit_content)
    val primaryButton: Button get() = requireView().findViewById(R.id.uikit_primary_button)
    val secondaryButton: Button get() = requireView().findViewById(R.id.uikit_secondary_button)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself. The container is used only to build layout parameters, and a null
        // container is allowed.
        val root = inflater.inflate(R.layout.uikit_template_base, container, false)

        return root
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
