/*
 * Creates the terms dialog fragment for a given terms verification step and listener when asked
 * for that dialog's class name.
 */
package solmetro.fragment

import androidx.fragment.app.Fragment
import com.tormebex.solmetro.dialog.tnc.FlagTncDialogFragment
import com.tormebex.login.fragment.FragmentBuilder
import verification2.SolmeTroListener
import verification2.VerificationStep

internal class FlagTncFragmentBuilder(private val flag: VerificationStep.TncVerification, private val solmeTroListener: SolmeTroListener) : FragmentBuilder {

    override fun build(className: String): Fragment? =
        when (className) {
            // The step's token and the listener are passed into the dialog, so each builder
            // produces a dialog tied to that one step.
            FlagTncDialogFragment::class.java.name -> FlagTncDialogFragment(flag.token, solmeTroListener)
            else -> null
        }
}
