/*
 * Checks the app's cryptographer after start-up and when the key store is missing. awaitAppCrypto
 * waits for the app's crypto set-up and returns its checker, and CryptographerFactory then
 * supplies the cryptographer the tests use. The second test removes the Android key store provider
 * for one init run and reinstalls it in finally, so later tests find the provider in place even if
 * init throws.
 */
package crypto

import android.util.Base64
import androidkeystore.AndroidKeyStoreStandIn
import app.certificate.CryptoOutcome
import app.crypto.setup.CryptographerCheckerFactory
import app.crypto.setup.CryptographerFactory
import app.crypto.setup.cryptographerInitializer
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.CryptoModuleConfigurator
import com.tormebex.crypto.injectors.CRYPTOGRAPHER_STATE_REPOSITORY
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import who.whsportsbookitaly.awaitAppCrypto
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class CryptographerTest {

    @Test
    fun afterTheAppStartsAValueEncryptsAndDecryptsBack() {
        // Another test's start may have left it available: only this start may make it so.
        CRYPTOGRAPHER_STATE_REPOSITORY.cryptographerState = CryptoOutcome.Unavailable.instance
        assertTrue(awaitAppCrypto().isAvailable())
        val cryptographer = CryptographerFactory.cryptographer()

        val sealed = cryptographer.encrypt("s3cret")

        assertNotEquals("s3cret", sealed)
        assertEquals("s3cret", cryptographer.decrypt(sealed))
        // What the stored-password reader relies on: an unreadable value fails as CryptoException.
        val notSealed = Base64.encodeToString("not sealed".toByteArray(), Base64.DEFAULT)
        // The input is valid Base64 but not a sealed value, so decrypt must fail on its content
        // rather than on the encoding.
        assertThrows(CryptoException::class.java) { cryptographer.decrypt(notSealed) }
    }

    @Test
    fun whenTheKeyStoreFailsCryptoIsUnavailableAndRefuses() {
        awaitAppCrypto()
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
        try {
            // init runs while the key store provider is gone, which leaves the cryptographer state
            // unavailable; runBlocking is used because init is called from a coroutine context.
            runBlocking { CryptoModuleConfigurator.init(cryptographerInitializer(RuntimeEnvironment.getApplication())) }
        } finally {
            AndroidKeyStoreStandIn.installIfMissing()
        }

        assertFalse(CryptographerCheckerFactory.cryptographerChecker().isAvailable())
        // Once unavailable, the cryptographer throws CryptoException on encrypt instead of
        // returning a value.
        assertThrows(CryptoException::class.java) { CryptographerFactory.cryptographer().encrypt("s3cret") }
    }
}
