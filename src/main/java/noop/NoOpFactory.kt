/*
 * Builds a java.lang.reflect.Proxy whose handler answers equals, hashCode and toString by the
 * proxy's identity and gives every other method the default of its return type.
 */
package noop

import java.lang.reflect.Proxy

/**
 * Makes do-nothing implementations of interfaces: every method returns null, false or zero.
 */
object NoOpFactory {

    /**
     * Works only when type is an interface, as Proxy requires. The proxy equals only itself, and
     * its hash is the identity hash, which keeps hashCode consistent with equals.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> noOpOf(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "NoOp(${type.name})"
                else -> defaultValueOf(method.returnType)
            }
        } as T

    /**
     * Primitive return types need a real value, because a proxy returning null for them throws.
     * For example, an Int method yields 0, while a String or void method yields null.
     */
    private fun defaultValueOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Character.TYPE -> 0.toChar()
        java.lang.Byte.TYPE -> 0.toByte()
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        else -> null
    }
}
