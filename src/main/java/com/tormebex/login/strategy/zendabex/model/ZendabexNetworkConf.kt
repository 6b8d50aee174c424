/*
 * Carries extra network headers by name; it is empty unless headers are given.
 */
package com.tormebex.login.strategy.zendabex.model

data class ZendabexNetworkConf(val headers:Map<String, String> = emptyMap())
