/*
 * Consumes only terms-and-conditions verification steps and returns null for any other step. It
 * asks the Pelleza client to accept the terms with the step's token and maps the result to a
 * CasOutcome. A success response with success false, or with a null or empty token, becomes an
 * error with the matching failure code. Otherwise the returned login token goes into a new
 * TncVerification step.
 */
package com.tormebex.solmetro.pelleza

import app.consumer.EventConsumer
import pelleza.client.PellezaClient
import app.login.model.LoginResult
import verification.CasOutcome
import verification.PellezaResult
import verification2.VerificationStep

class PellezaSolmeTroStrategy(private val pellezaClient: PellezaClient) : EventConsumer {

    override suspend fun consume(verificationStep: VerificationStep): CasOutcome? {
        if (verificationStep !is VerificationStep.TncVerification) return null

        return when (val result = pellezaClient.acceptTnc(verificationStep.token)) {
            is LoginResult.Success -> when {
                !result.success -> {
                    CasOutcome.Error(
                        PellezaResult.PellezaFailed(
                            LoginResult.Failure.responseSuccessFalse().failureCode
                        )
                    )
                }

                result.loginToken.isNullOrEmpty() -> {
                    CasOutcome.Error(
                        PellezaResult.PellezaFailed(
                            LoginResult.Failure.missingToken().failureCode
                        )
                    )
                }

                else -> {
                    // This cannot throw, since the branch above already caught null; it only
                    // narrows the type.
                    val refreshToken = requireNotNull(result.loginToken)
                    CasOutcome.Success(VerificationStep.TncVerification(refreshToken))
                }
            }

            is LoginResult.Failure ->
                CasOutcome.Error(PellezaResult.PellezaFailed(result.failureCode))
        }
    }
}
