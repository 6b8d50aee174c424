package resources

import who.whsportsbookitaly.R

/**
 * Attribute sets the widgets read from their layouts.
 */
object Styleable {
    /** [0] vibration enabled (boolean), [1] vibration duration in ms (integer). */
    @JvmField val PinViewAttrs: IntArray = R.styleable.PinView
}
