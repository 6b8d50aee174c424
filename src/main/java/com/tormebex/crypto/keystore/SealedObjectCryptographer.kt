/*
 * Encrypts a string by wrapping it in a SealedObject with a cipher from the encryption provider,
 * Java-serialising that object and Base64-encoding the bytes. Decryption reverses those steps with
 * a cipher from the decryption provider. Listed I/O, cipher and crypto failures are rethrown as
 * CryptoException, and all others propagate unchanged.
 */
package com.tormebex.crypto.keystore

import android.util.Base64
import com.tormebex.crypto.CipherProvider
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.Cryptographer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.SealedObject

internal class SealedObjectCryptographer(
    private val encryptionCipherProvider: CipherProvider,
    private val decryptionCipherProvider: CipherProvider
) : Cryptographer {

    override fun encrypt(stringToEncrypt: String): String {
        return try {
            // initCipher is called once per encrypt call, so a provider failure there surfaces as
            // CryptoException and is wrapped below.
            stringToEncrypt.sealAndEncode(encryptionCipherProvider.initCipher())

        } catch (exception: Exception) {
            // An existing CryptoException is wrapped again with an encrypt-specific message. Other
            // types, such as runtime exceptions, pass through unchanged.
            when (exception) {
                is IOException, is IllegalBlockSizeException, is CryptoException ->
                    throw CryptoException("Failure trying to encrypt string", exception)
                else -> throw exception
            }
        }
    }

    override fun decrypt(encryptedString: String): String {

        return try {
            val cipher = decryptionCipherProvider.initCipher()

            // The input must be Base64 text of a serialised SealedObject as produced by
            // sealAndEncode.
            val byteArrayInputStream = ByteArrayInputStream(Base64.decode(encryptedString, Base64.DEFAULT))
            // A different serialised type fails this cast with ClassCastException. That exception
            // is not in the wrapped list, so it propagates as is.
            val sealedObject = ObjectInputStream(byteArrayInputStream).readObject() as SealedObject
            // Unsealing with the wrong key or corrupted bytes surfaces as BadPaddingException or
            // IllegalBlockSizeException, which are wrapped below.
            sealedObject.getObject(cipher) as String
        } catch (exception: Exception) {
            when (exception) {
                is CryptoException,
                is IOException,
                is ClassNotFoundException,
                is BadPaddingException,
                is IllegalBlockSizeException -> throw CryptoException("Failure decrypting string", exception)
                else -> throw exception
            }
        }
    }

    /**
     * The SealedObject constructor serialises the string and encrypts those bytes with the given
     * cipher.
     */
    private fun String.sealAndEncode(cipher: Cipher): String {
        val sealedObject = SealedObject(this, cipher)

        val byteArrayOutputStream = ByteArrayOutputStream()
        // use closes the object stream, flushing its buffered bytes into the array before
        // toByteArray reads them.
        ObjectOutputStream(byteArrayOutputStream).use {
            it.writeObject(sealedObject)
        }

        // Uses the same Base64.DEFAULT flag that decrypt decodes with, so encrypt output
        // round-trips through decrypt.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }
}
