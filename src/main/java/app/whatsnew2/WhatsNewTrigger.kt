/*
 * Shows the what's-new dialog when isWhatsNewEnabled returns true and display conditions are met.
 * show passes this object as the callback to DisplayConditionsChecker, and onDisplayConditionsMet
 * then shows WhatsNewModule's dialog in the FragmentManager under a fixed tag.
 */
package app.whatsnew2

import android.content.Context
import androidx.fragment.app.FragmentManager
import displayconditions.DisplayConditionsChecker
import whatsnew2.WhatsNewModule

class WhatsNewTrigger(private val context: Context,
                      private val fm: FragmentManager,
                      private val isWhatsNewEnabled: () -> Boolean) : DisplayConditionsChecker.Callback {

    companion object {
        private const val DIALOG_TAG = "whatsNewDialogTag"
    }

    override fun onDisplayConditionsMet() {
        WhatsNewModule.whatsNewDialog().show(fm, DIALOG_TAG)
    }

    fun show() {
        if (isWhatsNewEnabled()) {
            DisplayConditionsChecker.getInstance(context).checkDisplayConditions(this)
        }
    }
}
