/*
 * Forwards a vibration duration in milliseconds unchanged to Vibrator2.
 */
package app.haptics

import device.Vibrator2

class Haptics(private val vibrator: Vibrator2) {

    fun vibrateOnce(milliseconds: Long): Unit = vibrator.vibrate(milliseconds)

}
