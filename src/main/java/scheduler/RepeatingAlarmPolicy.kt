package scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.SystemClock

/**
 * A repeating alarm whose first run is one interval from now. Setting it again with the same
 * PendingIntent replaces the earlier alarm, so the interval restarts from the latest fetch.
 */
class RepeatingAlarmPolicy {

    fun setAlarm(alarmManager: AlarmManager, intervalMillis: Long, operation: PendingIntent) {
        alarmManager.setRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + intervalMillis,
            intervalMillis,
            operation
        )
    }
}
