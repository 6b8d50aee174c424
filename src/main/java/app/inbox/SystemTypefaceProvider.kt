/*
 * Derives a styled typeface from a base one via Typeface.create.
 */
package app.inbox

import android.graphics.Typeface

object SystemTypefaceProvider: TypefaceProvider {
    override fun getTypeface(typeface: Typeface?, style: Int): Typeface =
        Typeface.create(typeface, style)
}
