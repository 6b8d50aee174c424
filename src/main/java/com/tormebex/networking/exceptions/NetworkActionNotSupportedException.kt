/*
 * Unchecked UnsupportedOperationException that reports a network action this code does not
 * support.
 */
package com.tormebex.networking.exceptions

class NetworkActionNotSupportedException(message: String) : UnsupportedOperationException(message)
