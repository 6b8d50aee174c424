/*
 * Nullable Int helpers for Bundle: a missing key reads as null, and writing null removes the key.
 */
package bundle

import android.os.Bundle

fun Bundle.getInteger(key: String, defaultValue: Int = 0): Int? =
    if (containsKey(key)) {
        getInt(key, defaultValue)
    } else {
        null
    }

fun Bundle.putInteger(key: String, value: Int?) =
    if (value != null) {
        putInt(key, value)
    } else {
        remove(key)
    }
