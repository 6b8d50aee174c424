/*
 * Supplies the TextViews a ViewSwitcher shows for the PIN, each full width, horizontally centred
 * and coloured with pin_color_text.
 */
package pin.view

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import who.whsportsbookitaly.R

internal class PinTextViewFactory(private val context: Context) : ViewSwitcher.ViewFactory {

    /**
     * The switcher calls this for each child it creates, and every call builds a new TextView, so
     * no view is shared between children.
     */
    override fun makeView(): View {
        return TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
            )

            setTextColor(ContextCompat.getColor(context, R.color.pin_color_text))

            setGravity(Gravity.CENTER_HORIZONTAL)
        }
    }
}
