/*
 * Property delegate that forwards each read to getter and each write to setter, which by default
 * discards the value.
 */
package com.tormebex.nsdk.utils.delegate

import kotlin.reflect.KProperty

class ReferencedProperty<T>(val getter: () -> T, val setter: (T) -> Unit = {}) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = getter()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setter(value)
}
