package com.tormebex.uicommon.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewAnimator

/**
 * A button that shows its first child (the button) or its second (a progress indicator).
 */
class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewAnimator(context, attrs)
