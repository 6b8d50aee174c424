package scheduler

/**
 * Schedules the next silent balance fetch.
 */
interface BalanceScheduler {
    fun schedule()
}
