package services

import android.content.Context
import android.os.Build
import android.os.Vibrator
import appcontext.AppContextHolder
import device.LegacyVibrator
import device.OneShotVibrator
import device.Vibrator2

object VibratorWrapperInjector {
    /**
     * The device's vibrator behind the call its API level has (one-shot effects from API 26).
     */
    @JvmStatic
    fun vibratorWrapper(): Vibrator2 {
        val vibrator = AppContextHolder.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) OneShotVibrator(vibrator) else LegacyVibrator(vibrator)
    }
}
