/*
 * Runs a logout from WorkManager using the strategy named by the "logoutOriginData" input. It
 * falls back to an empty name when the input is missing or not a string.
 */
package com.tormebex.logout.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.logout.LogoutStrategyFactory

internal class LogoutWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val strategy = inputData.keyValueMap["logoutOriginData"] as? String
        LogoutStrategyFactory.logoutStrategy(strategy ?: "").logOut()
        return Result.success()
    }
}
