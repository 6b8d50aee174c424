/*
 * Adapts a platform Vibrator to Vibrator2 by wrapping each duration in a one-shot VibrationEffect
 * at the default amplitude.
 */
package device

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * VibrationEffect needs API 26 (O), so this class only works on such devices.
 */
@TargetApi(Build.VERSION_CODES.O)
internal class OneShotVibrator(private val vibrator: Vibrator): Vibrator2 {
    @SuppressLint("MissingPermission")
    override fun vibrate(millis: Long) = vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
}
