/*
 * Lays out a 3-by-4 keypad from an inflated layout and registers itself as the click handler of
 * each key. A TextView key appends its text to the bound AnimatedPinInput; any other child deletes
 * the last character. After a handled click, afterOnClickAction runs. Clicks do nothing until
 * updateSelectionIn binds an input.
 */
package com.tormebex.pin.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import who.whsportsbookitaly.R

class NumericKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var animatedPinInput: AnimatedPinInput? = null
    private var afterOnClickAction: () -> Unit = {}

    init {
        columnCount = 3
        rowCount = 4
        useDefaultMargins = true

        val layoutAnimController: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.keyboard_in_animation)
        setLayoutAnimation(layoutAnimController)

        View.inflate(context, R.layout.view_numeric_keyboard, this)
        // childCount is read after inflation, so every direct child of the inflated layout gets
        // the listener.
        repeat(childCount) {
            getChildAt(it).setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        // With no input bound, the click returns before afterOnClickAction.
        val pinInput = animatedPinInput ?: return

        when (view) {
            is TextView -> {
                val keypadButton: CharSequence = view.text
                // The key text is appended as it is; AnimatedPinInput ignores the result once it
                // would exceed four characters.
                val updatedPin = animatedPinInput!!.pin + keypadButton
                animatedPinInput!!.setPin(updatedPin)
            }
            else  ->
                if (pinInput.pin.isNotEmpty()) {
                    // Drops the last character, e.g. "123" becomes "12"; on an empty PIN nothing
                    // changes.
                    val updatedPin = pinInput.pin.subSequence(0, pinInput.pin.length - 1)
                    animatedPinInput!!.setPin(updatedPin.toString())
                }
        }

        // Runs even when the click left the PIN unchanged.
        afterOnClickAction.invoke()
    }

    fun setAfterOnClickAction(function: () -> Unit) {
        afterOnClickAction = function
    }

    fun updateSelectionIn(animatedPinInput: AnimatedPinInput) {
        this.animatedPinInput = animatedPinInput
    }
}
