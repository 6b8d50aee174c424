/*
 * Acts only on redirect actions and picks a target by action id. The FAQ id falls back to a fixed
 * help page, the deposit id does nothing, and any other id redirects to the payload's URL only
 * when one is present.
 */
package com.tormebex.login.actions

import com.tormebex.login.actions.parser.model.ActionType
import com.tormebex.login.actions.parser.model.OnActionRequestedPayload
import com.tormebex.login.strategy.messagebus.login.model.PayloadData

internal class LoginActionHandler(private val redirect: (String) -> Unit) : ActionHandler {

    override fun handle(action: OnActionRequestedPayload) {
        when (action.actionType) {
            ActionType.REDIRECT -> handleRedirect(action)
            else -> Unit
        }
    }

    private fun handleRedirect(action: OnActionRequestedPayload) {
        // url is null when data is missing or is not a PayloadData.Url.
        val url = action.data?.let { (it as? PayloadData.Url)?.uri }

        // Example: an unknown id whose data is not a Url produces no redirect at all.
        when (action.actionId) {
            FAQ_ACTION_ID -> redirectToFAQ(url)
            DEPOSIT_ACTION_ID -> Unit
            else -> url?.let { redirect(it) }
        }
    }

    private fun redirectToFAQ(url: String?) {
        // A URL from the payload takes precedence over the fixed FAQ address.
        redirect(url ?: FAQ_URL)
    }

    private companion object {
        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val DEPOSIT_ACTION_ID = "action.deposit.start"

        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val FAQ_ACTION_ID = "action.account.faq.page.open"

        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val FAQ_URL = "https://help-center.example/app/answers/detail/a_id/5065"
    }
}
