/*
 * Builds the login error dialog factory for a given context, pairing it with the web in-app
 * launcher instance that its more-info button uses to open the error's action.
 */
package com.tormebex.login.domain.injector

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.tormebex.login.domain.factory.LoginErrorDialogFactory
import com.tormebex.login.domain.model.ErrorData
import app.intent.Factory
import web.WebInAppUriLauncherProvider

object LoginErrorDialogFactoryInjector {

    fun loginErrorDialogFactory(context: Context): Factory<ErrorData, AlertDialog> {
        val webInAppUriLauncher = WebInAppUriLauncherProvider.getInstance()
        return LoginErrorDialogFactory(context, webInAppUriLauncher)
    }
}
