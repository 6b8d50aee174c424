/*
 * Configures a key pair generator with a KeyGenParameterSpec, the builder used from API level M,
 * for a 2048-bit key stored under the alias whAlias.
 */
package keystore.impl

import android.annotation.TargetApi
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.certificate.CertificateSubject
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.util.Date

@TargetApi(android.os.Build.VERSION_CODES.M)
internal class KeyGenParameterInitializer : KeyPairGeneratorInitializer {
    @Throws(InvalidAlgorithmParameterException::class)
    override fun initialize(keyPairGenerator: KeyPairGenerator, keyValidityStartTime: Date, keyValidityEndTime: Date) {
        // The key is authorized only for encryption and decryption with PKCS#1 padding and SHA-256
        // or SHA-512 digests; the caller's validity dates and serial number 1 go into its
        // certificate.
        val spec = KeyGenParameterSpec.Builder("whAlias", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setCertificateSubject(CertificateSubject.CERTIFICATE_SUBJECT)
                .setCertificateSerialNumber(BigInteger.ONE)
                .setKeyValidityStart(keyValidityStartTime)
                .setKeyValidityEnd(keyValidityEndTime)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setKeySize(2048).build()
        keyPairGenerator.initialize(spec)
    }
}
