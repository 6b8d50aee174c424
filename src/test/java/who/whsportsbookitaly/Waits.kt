package who.whsportsbookitaly

import android.os.Looper
import app.crypto.setup.CryptographerCheckerFactory
import crypto.CryptoAvailability
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Runs the main looper, where the network callbacks arrive, until [done] holds; fails "timed out"
 * (waiting for [what]) after [timeoutMillis]. With [advanceClock] the looper's clock moves on
 * 100 ms a round, for what the code posts with a delay.
 */
fun idleUntil(timeoutMillis: Long, what: String? = null, advanceClock: Boolean = false, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        assertTrue(what?.let { "timed out waiting for $it" } ?: "timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(10)
        if (advanceClock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) else shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Waits for the cryptography initialisation the Application started. */
fun awaitAppCrypto(): CryptoAvailability {
    val checker = CryptographerCheckerFactory.cryptographerChecker()
    val deadline = System.currentTimeMillis() + 60_000
    while (!checker.isAvailable() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    return checker
}
