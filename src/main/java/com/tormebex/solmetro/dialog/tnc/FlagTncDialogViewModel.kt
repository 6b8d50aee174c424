/*
 * Holds the state behind the terms dialog and turns the user's choice into a call on the
 * SolmeTroListener. Accepting passes the token through the EventConsumer on the I/O dispatcher and
 * then reports the flag as consumed or discarded. Declining first asks for confirmation through
 * rejectConfirmation. Every path that ends the flow sets status back to Idle and posts a finish
 * event.
 */
package com.tormebex.solmetro.dialog.tnc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormebex.login.model.OperationState
import event.Event
import verification.CasOutcome
import verification.PellezaResult
import app.consumer.EventConsumer
import verification2.SolmeTroListener
import verification2.VerificationStep
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlagTncDialogViewModel(
    private val solmeTroStrategy: EventConsumer,
    private val solmeTroListener: SolmeTroListener,
    private val token: String,
    private val scope: DispatcherProvider = DispatcherProvider.DefaultDispatcherProvider()
) : ViewModel() {

    private val mutableFinish: MutableLiveData<Event<Unit>> = MutableLiveData()
    val finish: LiveData<Event<Unit>> = mutableFinish

    private val mutableRejectConfirmation: MutableLiveData<Boolean> = MutableLiveData()
    val rejectConfirmation: LiveData<Boolean> = mutableRejectConfirmation

    private val mutableStatus: MutableLiveData<OperationState> = MutableLiveData()
    val status: LiveData<OperationState> = mutableStatus

    fun userTncDecision(accepted: Boolean) {

        // This is set before the branch, so a decline leaves the accept button busy until
        // userConfirmDecision resets it.
        mutableStatus.value = OperationState.InProgress

        if (accepted) {
            // The coroutine is launched on the main dispatcher so that the LiveData writes after
            // withContext run on the main thread. For example, an Error result goes to
            // discardFlag, which notifies the listener, sets Idle and posts finish, and the
            // fragment then dismisses.
            viewModelScope.launch(scope.main) {
                val result = withContext(scope.io) {
                    solmeTroStrategy.consume(VerificationStep.TncVerification(token))
                }
                // Any outcome other than success or error discards the flag with PellezaResult.Idle.
                when (result) {
                    is CasOutcome.Success -> {
                        onFlagConsumed(result.solmeTro)
                    }
                    is CasOutcome.Error -> {
                        discardFlag(result.error)
                    }
                    else -> discardFlag(PellezaResult.Idle)
                }
            }
        } else {
            mutableRejectConfirmation.value = true
        }
    }

    fun userConfirmDecision(confirm: Boolean) {
        // This always hides the confirmation dialog. Only a confirmed rejection discards the flag,
        // with PellezaResult.Empty; otherwise the dialog stays open.
        mutableRejectConfirmation.value = false
        if (confirm) {
            discardFlag(PellezaResult.Empty)
        } else {
            // Restores the accept button after the user backs out of declining.
            mutableStatus.value = OperationState.Idle
        }
    }

    private fun onFlagConsumed(solmeTro: VerificationStep) {
        solmeTroListener.flagConsumed(solmeTro)
        mutableStatus.value = OperationState.Idle
        mutableFinish.value = Event(Unit)
    }

    /**
     * Shared end path for errors, other outcomes and confirmed rejections.
     */
    private fun discardFlag(result: PellezaResult) {
        solmeTroListener.flagDiscarded(result)
        mutableStatus.value = OperationState.Idle
        mutableFinish.value = Event(Unit)
    }
}
