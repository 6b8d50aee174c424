package com.tormebex.crypto.keystore

import java.security.Key
import java.security.KeyStore
import java.security.cert.Certificate

/**
 * The members of java.security.KeyStore the key provider uses.
 */
interface KeyStoreWrapper {
    fun getKey(alias: String, cs: CharArray?): Key?

    fun deleteEntry(alias: String)

    fun load(parameter: KeyStore.LoadStoreParameter?)

    fun getCertificate(alias: String): Certificate
}
