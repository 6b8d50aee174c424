/*
 * Two singleton states mark an operation as idle or in progress.
 */
package com.tormebex.login.model

sealed class OperationState {
    object Idle : OperationState()
    object InProgress : OperationState()
}
