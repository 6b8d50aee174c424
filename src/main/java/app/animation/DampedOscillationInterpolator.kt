/*
 * Maps animation progress to an exponentially damped cosine that settles at 1; with the defaults,
 * input 0 gives 0.3 and input 1 gives about 1.004.
 */
package app.animation

import android.animation.TimeInterpolator

class DampedOscillationInterpolator(val amplitude: Double = 0.7,
                                    val frequency: Double = 10.0) : TimeInterpolator {

    override fun getInterpolation(input: Float): Float {

        // Exponentially damped cosine that settles at 1
        return (-1 * Math.pow(Math.E, -5 * input.toDouble()) * amplitude * Math.cos(frequency * input.toDouble()) + 1).toFloat()
    }
}
