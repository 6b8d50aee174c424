/*
 * Defers several kinds of work behind a single Runnable. Each public constructor fixes an integer
 * code for its target type, and run dispatches on that code to a local extension that performs the
 * action. One branch runs a connection-pool cleanup loop that blocks the calling thread, sleeping
 * between passes until cleanup reports there is nothing left to do.
 */
package pin.login

import com.tormebex.pin.presentation.fragments.PinVerifierFragment
import flow.Navigator
import java.util.Objects
import network.IdleConnectionPool
import okhttp3.internal.connection.RealConnection
import timeout.WebViewTimeoutScheduler
import util.IoUtils
import who.whsportsbook.content.view.SportsbookActivity

/** Runs one of several deferred tasks; [kind] selects which one applies to [target]. */
class TaskRunnable private constructor(private val kind: Int, private val target: Any) : Runnable {

    /**
     * Codes 0 to 5 must match the branches in run; because the primary constructor is private, no
     * caller can pick a code directly.
     */
    constructor(kind: Navigator) : this(5, kind)

    constructor(kind: IdleConnectionPool) : this(3, kind)

    constructor(kind: PinVerifierFragment) : this(0, kind)

    constructor(kind: () -> Unit) : this(1, kind)

    constructor(kind: SportsbookActivity) : this(4, kind)

    constructor(kind: WebViewTimeoutScheduler) : this(2, kind)

    override fun run() {
        when (kind) {
            0 -> {
                if (target is PinVerifierFragment) {
                    fun PinVerifierFragment.doStart() {
                        presenter.processPinInput(pinInput.pin)
                    }
                    target.doStart()
                }
            }
            1 -> {
                // Each branch re-checks the target type, so a mismatched code and target does
                // nothing instead of throwing.
                if (target is Function0<*>) {
                    fun Function0<*>.doStart() {
                        this()
                    }
                    target.doStart()
                }
            }

            2 -> {
                if (target is WebViewTimeoutScheduler) {
                    fun WebViewTimeoutScheduler.doStart() {
                        // Does nothing when no timeout callback is set.
                        onTimeout?.invoke()
                    }
                    target.doStart()
                }
            }

            3 -> {
                if (target is IdleConnectionPool) {
                    fun IdleConnectionPool.doStart() {
                        // Loops until cleanup returns -1. A return of 0 means run again at once,
                        // and a positive value is a wait in nanoseconds.
                        while (true) {
                            val waitNanos = cleanup(System.nanoTime())
                            if (waitNanos == -1L) return
                            if (waitNanos > 0L) {
                                // Splits the wait for Object.wait, so 2,500,000 ns gives 2 ms plus
                                // a 500,000 ns remainder.
                                val waitMillis = waitNanos / 1000000L
                                val waitNanosRemainder = waitNanos - 1000000L * waitMillis

                                // wait needs the pool's monitor; holding it lets a notify on the
                                // same pool end the sleep early, and an interrupt just starts the
                                // next pass.
                                synchronized(this) {
                                    try {
                                        (this as Object).wait(waitMillis,
                                            waitNanosRemainder.toInt())
                                    } catch (ignored: InterruptedException) {
                                    }
                                }
                            }
                        }
                    }
                    target.doStart()
                }
            }

            4 -> {
                if (target is SportsbookActivity) {
                    fun SportsbookActivity.doStart() {
                        Objects.requireNonNull(this)
                    }
                    target.doStart()
                }
            }

            5 -> {
                if (target is Navigator) {
                    fun Navigator.doStart() {
                        proceed()
                    }
                    target.doStart()
                }
            }
        }
    }

    /**
     * Makes one eviction pass and returns how long to wait before the next one: -1 to stop, 0
     * after an eviction, and otherwise the nanoseconds until the oldest idle connection expires or
     * a full keep-alive period.
     */
    private fun IdleConnectionPool.cleanup(now: Long): Long {
        var inUseConnectionCount = 0
        var idleConnectionCount = 0
        var longestIdleConnection: RealConnection? = null
        // Starting at the minimum means the first idle connection always becomes the longest idle
        // one.
        var longestIdleDurationNs = Long.MIN_VALUE

        synchronized(this) {
            for (connection in connections) {
                // If the connection is in use, keep searching.
                if (allocationCount(connection, now) > 0) {
                    inUseConnectionCount++
                    continue
                }

                idleConnectionCount++

                // Track the connection that has been idle the longest.
                val idleDurationNs = now - connection.q
                if (idleDurationNs > longestIdleDurationNs) {
                    longestIdleDurationNs = idleDurationNs
                    longestIdleConnection = connection
                }
            }

            val keepAliveDurationNs = keepAliveNanos
            // Evicts when the oldest idle connection has outlived keep-alive or there are too many
            // idle connections. Otherwise, with a 300 s keep-alive and 120 s of idle time, the
            // next branch returns 180 s in nanoseconds.
            if (longestIdleDurationNs >= keepAliveDurationNs || idleConnectionCount > maxIdleConnections) {
                // The longest idle connection is evicted now.
                connections.remove(longestIdleConnection)
            } else if (idleConnectionCount > 0) {
                // A connection will be ready to evict soon.
                return keepAliveDurationNs - longestIdleDurationNs
            } else if (inUseConnectionCount > 0) {
                // All connections are in use; check again after a full keep-alive period.
                return keepAliveDurationNs
            } else {
                // No connections left, stop cleaning up.
                cleanupRunning = false
                return -1
            }
        }

        // The close runs after the synchronized block ends, so the pool lock is not held while the
        // connection is closed.
        IoUtils.closeQuietly(longestIdleConnection!!.e)

        // Clean up again immediately.
        return 0
    }
}
