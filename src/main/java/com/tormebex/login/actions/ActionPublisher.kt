/*
 * Declares account actions that report their outcome asynchronously through a callback, as either
 * success or a failure carrying an error string.
 */
package com.tormebex.login.actions

import com.tormebex.login.strategy.messagebus.login.model.PayloadData

interface ActionPublisher {

    sealed class Result {
        object Success : Result()
        data class Failure(val error: String) : Result()
    }

    fun adultsOnlyInfo(callback: (Result) -> Unit)

    fun solmeTroInfo(payloadData: PayloadData?, callback: (Result) -> Unit)

    fun register(callback: (Result) -> Unit)

    fun retrieveAccount(callback: (Result) -> Unit)
}
