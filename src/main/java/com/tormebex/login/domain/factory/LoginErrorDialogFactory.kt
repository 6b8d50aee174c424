package com.tormebex.login.domain.factory

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.tormebex.login.domain.model.ErrorData
import resources.ResourceLookup
import app.intent.Factory
import navigation.ActivityNavigator
import who.whsportsbookitaly.R

/**
 * Creates an `AlertDialog` from the provided context and `ErrorData`.
 * Title and message are looked up as string resource names and fall back to the given text.
 * When `moreInfoAction` is not empty, a `more info` button opens it with the web in-app launcher.
 *
 * @param context creates dialog instance upon this context
 * @param webInAppUriLauncher used by the `more info` button onClick listener to open the action
 */
internal class LoginErrorDialogFactory(private val context: Context, private val webInAppUriLauncher: ActivityNavigator)
    : Factory<ErrorData, AlertDialog> {

    /**
     * Each call creates a new dialog on the stored context.
     */
    override fun create(fromObject: ErrorData): AlertDialog {
        val builder = AlertDialog.Builder(context)

        builder.setTitle(getStringFromResourcesOrFallbackToKey(builder, fromObject.title))

        builder.setMessage(getStringFromResourcesOrFallbackToKey(builder, fromObject.message))

        // The ok string resource is registered with a null listener.
        builder.setPositiveButton(android.R.string.ok, null)

        val moreInfoAction = fromObject.moreInfoAction
        // A null or empty moreInfoAction adds no second button.
        if (!moreInfoAction.isNullOrEmpty()) {
            builder.setNegativeButton(R.string.account_moreInfo,
                    DialogInterface.OnClickListener {
                        // The listener captures the local moreInfoAction, which is known here to
                        // be neither null nor empty.
                        _, _ -> webInAppUriLauncher.navigate(builder.context, moreInfoAction)
                    })
        }

        return builder.create()
    }

    /**
     * A key with no matching resource (lookup returns 0) is returned unchanged, so plain text
     * works as well as resource names.
     */
    private fun getStringFromResourcesOrFallbackToKey(builder: AlertDialog.Builder, key: String): String {
        val foundKeyId = ResourceLookup.findResourceId(builder.context, key)
        var defaultValue = key

        if (foundKeyId != 0) {
            defaultValue = builder.context.getString(foundKeyId)
        }

        return defaultValue
    }
}
