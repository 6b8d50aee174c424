/*
 * Generates an RSA key pair in the AndroidKeyStore provider; the injected initializer configures
 * the generator, and that must happen before generateKeyPair is called.
 */
package keystore.impl

import android.security.keystore.KeyProperties
import com.tormebex.crypto.keystore.KeyPairGenerator2
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Calendar
import java.util.GregorianCalendar

internal class GeneratedKeyPairProvider(private val keyPairGeneratorInitializer: KeyPairGeneratorInitializer) : KeyPairGenerator2 {
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    override suspend fun generate(): KeyPair {
        val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        val start = GregorianCalendar()
        val end = GregorianCalendar()
        // Both calendars start at the current instant, and only end is shifted, so a key created
        // now is valid until the same moment 100 years later.
        end.add(Calendar.YEAR, 100)
        keyPairGeneratorInitializer.initialize(keyPairGenerator, start.time, end.time)
        return keyPairGenerator.generateKeyPair()
    }
}
