/*
 * Immutable id and display title of one push action button, Java-serializable.
 */
package com.tormebex.nsdk.push.template

import java.io.Serializable

data class PushActionButton(val id: String, val title: String) : Serializable
