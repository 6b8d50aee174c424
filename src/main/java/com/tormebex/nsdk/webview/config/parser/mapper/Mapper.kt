/*
 * Turns one parsed config entry into a runtime UrlHandler. The entry's model is dispatched by
 * subtype to a private mapper, which fills the matching builder with its own fields and then calls
 * mapMatchers inside the builder's matchers block. mapMatchers is the shared step that copies the
 * four matcher sets for every handler kind.
 */
package com.tormebex.nsdk.webview.config.parser.mapper

import com.tormebex.nsdk.webview.config.parser.model.ActionUrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.CustomTabUrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.HeaderUrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.RedirectUrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.UrlHandlerModel
import com.tormebex.nsdk.webview.urlhandler.MatcherBuilder
import com.tormebex.nsdk.webview.urlhandler.UrlHandler
import com.tormebex.nsdk.webview.urlhandler.action.actionUrlHandler
import com.tormebex.nsdk.webview.urlhandler.customtab.customTabUrlHandler
import com.tormebex.nsdk.webview.urlhandler.header.headerUrlHandler
import com.tormebex.nsdk.webview.urlhandler.redirect.redirectUrlHandler

/**
 * Explicit casts are needed because value is an interface property, which Kotlin won't smart-cast;
 * any other model subtype throws, naming its type string.
 */
internal fun Map.Entry<String, UrlHandlerModel>.toUrlHandler(): UrlHandler =
        when (value) {
            is RedirectUrlHandlerModel -> mapRedirectUrlHandler(value as RedirectUrlHandlerModel)
            is HeaderUrlHandlerModel -> mapHeaderUrlHandler(value as HeaderUrlHandlerModel)
            is ActionUrlHandlerModel -> mapActionUrlHandler(value as ActionUrlHandlerModel)
            is CustomTabUrlHandlerModel -> mapCustomTabUrlHandler(value as CustomTabUrlHandlerModel)
            else -> throw IllegalArgumentException("Can't create url handler of type: ${value.type}")
        }

private fun mapActionUrlHandler(model: ActionUrlHandlerModel) =
        actionUrlHandler {
            // A missing flag means the handler lets processing continue, so null becomes true.
            shouldContinue = model.shouldContinue ?: true
            actions = model.actions
            matchers {
                mapMatchers(model)
            }
        }

private fun mapCustomTabUrlHandler(model: CustomTabUrlHandlerModel) =
        customTabUrlHandler {
            // Only matchers are copied, so the model's shouldContinue is not passed on.
            this.matchers {
                mapMatchers(model)
            }
        }

private fun mapHeaderUrlHandler(model: HeaderUrlHandlerModel) =
        headerUrlHandler {
            headers = model.headers
            matchers {
                mapMatchers(model)
            }
        }

private fun MatcherBuilder.mapMatchers(model: UrlHandlerModel) {
    model.matchers?.let {
        absoluteUrlMatchers = it.absolute ?: emptySet()
        regexUrlMatchers = it.regex ?: emptySet()
        prefixUrlMatchers = it.prefix ?: emptySet()
        schemeUrlMatchers = it.scheme ?: emptySet()
    }
}

private fun mapRedirectUrlHandler(model: RedirectUrlHandlerModel) =
        redirectUrlHandler {
            destination = model.destination
            matchers {
                mapMatchers(model)
            }
        }
