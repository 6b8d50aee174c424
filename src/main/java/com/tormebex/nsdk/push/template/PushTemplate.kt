/*
 * Push layout with a title, a drawable icon and up to two optional buttons; @JvmOverloads gives
 * Java callers constructors without the buttons.
 */
package com.tormebex.nsdk.push.template

import androidx.annotation.DrawableRes
import java.io.Serializable

data class PushTemplate @JvmOverloads constructor(
    val title: String,
    @DrawableRes val iconRes: Int,
    val primaryActionButton: PushActionButton? = null,
    val secondaryActionButton: PushActionButton? = null
) : Serializable
