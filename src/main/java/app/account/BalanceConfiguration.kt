/*
 * Holds the balance scheduling interval in minutes, defaulting to thirty.
 */
package app.account

data class BalanceConfiguration(
    val scheduleBalanceAfterGivenMinutes: Long = 30
)
