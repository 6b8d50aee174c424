package who.whsportsbookitaly

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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
