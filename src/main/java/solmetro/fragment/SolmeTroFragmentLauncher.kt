/*
 * Starts a verification step in the form its type needs. A terms step registers a fragment builder
 * with the shared factory and then shows the dialog. A contact step dispatches an action that
 * opens a configured url with the step's token. Any other step type is ignored.
 */
package solmetro.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.solmetro.SolmeTroConfigurationHolder
import app.intent.Factory
import com.tormebex.solmetro.dialog.tnc.FlagTncDialogFragment
import com.tormebex.login.fragment.CompositeFragmentFactory
import com.tormebex.util.model.ExposedAction
import navigation.NavigationTarget as Target
import verification2.SolmeTroListener
import verification2.VerificationStep
import actions.ActionDispatcher

class SolmeTroFragmentLauncher(
    private val fragmentManager: FragmentManager,
    private val compositeFragmentFactory: CompositeFragmentFactory,
    private val actionDispatcher: ActionDispatcher,
    private val openInHomeActionFactory: Factory<Target, ExposedAction>
) : SolmeTroProvider {

    override fun start(solmeTro: VerificationStep, listener: SolmeTroListener) {
        if (solmeTro is VerificationStep.TncVerification) {
            val tncRecordBuilder = FlagTncFragmentBuilder(solmeTro, listener)

            val tncRecordFragmentClassName = FlagTncDialogFragment::class.java.name
            // The builder is registered under the dialog's class name, which is also the tag used
            // when showing it below.
            compositeFragmentFactory.add(tncRecordFragmentClassName, tncRecordBuilder)

            val tncRecordFragment = tncRecordBuilder.build(tncRecordFragmentClassName)
            if (tncRecordFragment != null) {
                if (tncRecordFragment is DialogFragment) {
                    // The dialog is shown with its class name as the fragment tag.
                    tncRecordFragment.show(fragmentManager, tncRecordFragmentClassName)
                } else {
                    val tran = fragmentManager.beginTransaction()
                    tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    tran.addToBackStack(null)
                    // The transaction adds the fragment by class with an empty Bundle, so the
                    // fragment manager creates the instance itself instead of using the one built
                    // above.
                    tran.add(android.R.id.content, tncRecordFragment.javaClass, Bundle(), tncRecordFragmentClassName)
                    tran.commit()
                }
            }
        } else if (solmeTro is VerificationStep.ContactVerification) {
            val configuration = SolmeTroConfigurationHolder.solmeTroConfiguration().pellezaConfiguration
                .contactVerificationConfiguration
            val contactVerificationUrl = configuration.url
            // When no url is configured, nothing is dispatched and the listener is not called.
            contactVerificationUrl?.let {
                // The token is joined with "&token=" rather than "?", so it is added as one more
                // query parameter after whatever the configured url already holds.
                actionDispatcher.dispatch(
                    openInHomeActionFactory.create(
                        Target.Url(
                            "$contactVerificationUrl&token=${solmeTro.token}"
                        )
                    )
                )
            }
        }
    }
}
