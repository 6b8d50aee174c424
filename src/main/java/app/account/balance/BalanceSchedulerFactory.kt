package app.account.balance

import analytics3.AccountConfigurator
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import appcontext.AppContextHolder
import scheduler.AlarmBalanceScheduler
import scheduler.BalanceScheduler
import scheduler.RepeatingAlarmPolicy
import java.util.concurrent.TimeUnit

object BalanceSchedulerFactory {
    fun balanceScheduler(): BalanceScheduler {
        val applicationContext = AppContextHolder.applicationContext
        val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val fetchSilentMinutes = AccountConfigurator.accountConfiguration().balanceConfiguration.scheduleBalanceAfterGivenMinutes
        // The same action, request code 0 and the same flags make repeated calls reuse one matching
        // PendingIntent (immutable, as Android 12 and later require a mutability flag).
        val fetchBalanceIntent = PendingIntent.getBroadcast(applicationContext, 0, Intent(AccountConfigurator.accountConfiguration().accountActions.fetchBalance), PendingIntent.FLAG_IMMUTABLE)
        // Minutes become millis here, e.g. 5 minutes gives 300000 ms.
        return AlarmBalanceScheduler(alarmManager, TimeUnit.MINUTES.toMillis(fetchSilentMinutes), fetchBalanceIntent, RepeatingAlarmPolicy())
    }
}
