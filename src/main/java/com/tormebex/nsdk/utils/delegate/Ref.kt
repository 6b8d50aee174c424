package com.tormebex.nsdk.utils.delegate

import kotlin.reflect.KMutableProperty0

/**
 * Delegates a property to another object's property: `var x by ref(other::x)`.
 */
fun <T> ref(property: KMutableProperty0<T>) = ReferencedProperty(property::get, property::set)
