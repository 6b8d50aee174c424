/*
 * Bundles a key provider with the cipher mode its keys are used in.
 */
package app.certificate

import com.tormebex.crypto.KeyProvider

class CryptoConfig(val keyProvider: KeyProvider, val cipherMode: CipherMode)
