/*
 * Gives a non-null typeface for a possibly null base typeface and style.
 */
package app.inbox

import android.graphics.Typeface

interface TypefaceProvider {
    fun getTypeface(typeface: Typeface?, style: Int): Typeface
}
