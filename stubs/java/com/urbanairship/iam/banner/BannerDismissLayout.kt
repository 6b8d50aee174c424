// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the root of a
// banner's layout; swiping it off its edge (up for a top banner, down for a bottom one) dismisses
// it.
package com.urbanairship.iam.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class BannerDismissLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface Listener {
        fun onDismissed(view: View)
    }

    private var placement = "bottom"
    private var listener: Listener? = null
    private var downY = 0f

    fun setPlacement(placement: String) {
        this.placement = placement
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) downY = event.y
        return event.actionMasked == MotionEvent.ACTION_MOVE && Math.abs(event.y - downY) > height / 4f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> translationY = event.y - downY
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = event.y - downY
                val off = if (placement == "top") moved < -height / 2f else moved > height / 2f
                translationY = 0f
                if (off) listener?.onDismissed(this)
            }
        }
        return true
    }
}
