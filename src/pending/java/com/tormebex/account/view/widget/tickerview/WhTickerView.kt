/*
 * A centered TickerView that decides, on each text change, whether to animate, by having a
 * TextAnimator compare the old and new text.
 */
package com.tormebex.account.view.widget.tickerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import animation.TextAnimationRules
import animation.TextAnimator
import com.robinhood.ticker.TickerView

class WhTickerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : TickerView(context, attrs) {

    private val animator: TextAnimator = TextAnimator(TextAnimationRules())

    init {
        gravity = Gravity.CENTER
    }

    override fun setText(text: String) {
        // Type 0 first clears the text, so the new value animates from empty, and -1 sets it
        // without animation.
        val animationType: Int = animator.from(getText()).to(text).animationType
        if (animationType == 0) {
            setText("", false)
        }
        setText(text, animationType != -1)
    }
}
