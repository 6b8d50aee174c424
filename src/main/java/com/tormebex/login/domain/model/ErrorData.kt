/*
 * Error details read by Gson from the title, message and moreinfoaction fields, with
 * moreInfoAction nullable and the class Java-Serializable.
 */
package com.tormebex.login.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorData(
    @SerializedName("title") val title: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("moreinfoaction") val moreInfoAction: String? = null
) : Serializable
