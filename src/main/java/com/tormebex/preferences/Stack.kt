/*
 * Resolves a stored string key to a stack, using DEFAULT as the fallback.
 */
package com.tormebex.preferences

enum class Stack(val key: String) {
    DEFAULT("default"),
    CRP01("crp01"),
    CRP02("crp02");

    /**
     * True only for DEFAULT, because every constant has a different key.
     */
    val isDefault
        get() = key == DEFAULT.key

    companion object {

        fun getForKey(key: String): Stack = Stack.values().firstOrNull {
            it.key == key
        } ?: DEFAULT

    }
}
