package com.tormebex.nsdk.uikit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tormebex.nsdk.uikit.view.LottieImageView

import kotlin.LazyThreadSafetyMode

import kotlinx.android.synthetic.main.uikit_template_base.*

import who.whsportsbookitaly.R

open class BaseTemplateFragment : Fragment() {

    /**
     * Each view is looked up once and cached for the fragment's life, so the first access must
     * come after onCreateView. NONE skips locking, so reads must stay on one thread.
     */
    private val titleView: TextView by lazy(LazyThreadSafetyMode.NONE) { uikit_title }
    val imageView: LottieImageView by lazy(LazyThreadSafetyMode.NONE) { uikit_image }
    private val backgroundImageView: LottieImageView by lazy(LazyThreadSafetyMode.NONE) { uikit_image_background }
    private val contentView: TextView by lazy(LazyThreadSafetyMode.NONE) { uikit_content }
    private val primaryButton: Button by lazy(LazyThreadSafetyMode.NONE) { uikit_primary_button }
    private val secondaryButton: Button by lazy(LazyThreadSafetyMode.NONE) { uikit_secondary_button }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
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
