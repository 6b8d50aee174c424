/*
 * Adapts a platform Vibrator to Vibrator2 by passing the duration straight to its millisecond
 * vibrate call.
 */
package device

import android.annotation.SuppressLint
import android.os.Vibrator

internal class LegacyVibrator(private val vibrator: Vibrator): Vibrator2 {
    @SuppressLint("MissingPermission")
    override fun vibrate(millis: Long) = vibrator.vibrate(millis)
}
