/*
 * Configures a key pair generator through the KeyPairGeneratorSpec builder, which needs a Context,
 * for a 2048-bit key stored under the alias whAlias.
 */
package keystore.impl

import android.content.Context
import android.security.KeyPairGeneratorSpec
import app.certificate.CertificateSubject
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.util.Date

internal class KeyPairGeneratorSpecInitializer(private val context: Context) : KeyPairGeneratorInitializer {
    @Throws(InvalidAlgorithmParameterException::class)
    override fun initialize(keyPairGenerator: KeyPairGenerator, keyValidityStartTime: Date, keyValidityEndTime: Date) {
        // The subject, serial number 1 and the caller's start and end dates describe the
        // certificate generated with the key, and those dates bound the key's validity.
        val spec = KeyPairGeneratorSpec.Builder(context)
                .setAlias("whAlias")
                .setSubject(CertificateSubject.CERTIFICATE_SUBJECT)
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(keyValidityStartTime)
                .setEndDate(keyValidityEndTime)
                .setKeySize(2048)
                .build()
        keyPairGenerator.initialize(spec)
    }
}
