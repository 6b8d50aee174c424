package scheduler

import android.app.AlarmManager
import android.app.PendingIntent

/**
 * Sets an alarm that sends the fetch-balance broadcast, as the policy says, every
 * intervalMillis.
 */
class AlarmBalanceScheduler(
    private val alarmManager: AlarmManager,
    private val intervalMillis: Long,
    private val operation: PendingIntent,
    private val alarmPolicy: RepeatingAlarmPolicy
) : BalanceScheduler {

    override fun schedule() {
        alarmPolicy.setAlarm(alarmManager, intervalMillis, operation)
    }
}
