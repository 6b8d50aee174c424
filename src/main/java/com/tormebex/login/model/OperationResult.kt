/*
 * Covariant result: Success carries a value, Failure a possibly null error.
 */
package com.tormebex.login.model

sealed class OperationResult<out V, out E> {
    class Success<V>(val value: V) : OperationResult<V, Nothing>()
    class Failure<E>(val error: E?) : OperationResult<Nothing, E>()
}
