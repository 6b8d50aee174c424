/*
 * Maps login error keys to ErrorData values holding identifier-style title and message strings
 * plus an optional moreInfoAction link. Keys take three shapes: the literal "Default", numeric
 * code strings, and dotted "error.authentication..." names. Many dotted keys repeat a numeric
 * entry's title and message; for example "error.authentication.credentials.bad" and "20501" both
 * give invalid_credentials_title and invalid_credentials_body. A key that is not listed makes
 * Map.get return null, and the "Default" entry holds DEFAULT_ERROR for a caller to fall back on.
 */
package com.tormebex.login.domain.model

/**
 * One shared instance is stored under both "Default" and "error.authentication.oxi.error", so
 * those two values are the same object and not just equal. Its moreInfoAction stays null, so it
 * carries no link. As a top-level val it is built once, while loginErrorsMap builds its other
 * entries again on each call.
 */
val DEFAULT_ERROR =
    ErrorData(
        title = "default_error_title",
        message = "default_error_body"
    )

/**
 * Private, so callers reach it only through map values. It is the link for the two locked-account
 * entries, "20504" and "error.authentication.locked".
 */
private const val URI_CUSTOMER_HELP_CHAT =
    "https://helpdesk.example/app/chat/chat_launch"
/**
 * Serves as the link for four entries: "20503", "20509", "error.authentication.self.excluded" and
 * "error.authentication.timeout".
 */
private const val URI_CUSTOMER_HELP_2733 =
    "https://helpdesk.example/app/answers/detail/a_id/2733"
/**
 * Only the two max-linked-accounts entries, "20513" and
 * "error.authentication.max.linked.accounts", use this link.
 */
private const val URI_CUSTOMER_HELP_1659 =
    "https://helpdesk.example/app/answers/list/c/1659"
/**
 * This link goes only to the last three dotted keys, and each of them pairs a title taken from
 * another entry with a numbered message. "self.excluded.finished" pairs under_self_exclusion_title
 * with error_20820_message, "channel.blocked" pairs account_locked_title with error_20819_message,
 * and "age.verification.suspended" pairs account_suspended_title with error_20815_message. The
 * numeric keys "20820", "20819" and "20815" keep their own matching titles and have no link.
 */
private const val URI_CUSTOMER_HELP_5566 =
    "https://helpdesk.example/app/answers/detail/a_id/5566"

/**
 * Each call builds a new read-only map of 49 keys, constructing every ErrorData again except the
 * shared DEFAULT_ERROR. With this many pairs, mapOf keeps the listed order when the map is
 * iterated. All keys are distinct, but a repeated key would silently replace the earlier value.
 * Because ErrorData is a data class, values with the same fields compare equal even when they are
 * separate objects, such as those under "20501" and "error.authentication.credentials.bad".
 * Entries "20800" through "20821" use title and message strings named after their own code.
 */
fun loginErrorsMap(): Map<String, ErrorData> =
    mapOf(
        "Default" to DEFAULT_ERROR,
        "10002" to
                ErrorData(
                    title = "please_try_again_title",
                    message = "please_try_again_body"
                ),
        "20010" to
                ErrorData(
                    title = "credentials_too_short_title",
                    message = "credentials_too_short_body"
                ),
        "20061" to
                ErrorData(
                    title = "account_under_timeout_ended_title",
                    message = "account_under_timeout_ended_body"
                ),
        "20501" to
                ErrorData(
                    title = "invalid_credentials_title",
                    message = "invalid_credentials_body"
                ),
        "20503" to
                ErrorData(
                    title = "under_self_exclusion_title",
                    message = "under_self_exclusion_body",
                    moreInfoAction = URI_CUSTOMER_HELP_2733
                ),
        "20504" to
                ErrorData(
                    title = "account_locked_title",
                    message = "account_locked_body",
                    moreInfoAction = URI_CUSTOMER_HELP_CHAT
                ),
        "20505" to
                ErrorData(
                    title = "inactive_account_title",
                    message = "inactive_account_body"
                ),
        "20506" to
                ErrorData(
                    title = "account_closed_title",
                    message = "account_closed_body"
                ),
        "20507" to
                ErrorData(
                    title = "age_verification_title",
                    message = "age_verification_body"
                ),
        "20509" to
                ErrorData(
                    title = "account_under_timeout_title",
                    message = "account_under_timeout_body",
                    moreInfoAction = URI_CUSTOMER_HELP_2733
                ),
        "20512" to
                ErrorData(
                    title = "account_suspended_title",
                    message = "account_suspended_body"
                ),
        "20513" to
                ErrorData(
                    title = "max_linked_accounts_title",
                    message = "max_linked_accounts_body",
                    moreInfoAction = URI_CUSTOMER_HELP_1659
                ),
        "20514" to
                ErrorData(
                    title = "account_closed_by_player_title",
                    message = "account_closed_player_body"
                ),
        "20800" to
                ErrorData(
                    title = "error_20800_title",
                    message = "error_20800_message"
                ),
        "20801" to
                ErrorData(
                    title = "error_20801_title",
                    message = "error_20801_message"
                ),
        "20802" to
                ErrorData(
                    title = "error_20802_title",
                    message = "error_20802_message"
                ),
        "20803" to
                ErrorData(
                    title = "error_20803_title",
                    message = "error_20803_message"
                ),
        "20804" to
                ErrorData(
                    title = "error_20804_title",
                    message = "error_20804_message"
                ),
        "20805" to
                ErrorData(
                    title = "error_20805_title",
                    message = "error_20805_message"
                ),
        "20806" to
                ErrorData(
                    title = "error_20806_title",
                    message = "error_20806_message"
                ),
        "20807" to
                ErrorData(
                    title = "error_20807_title",
                    message = "error_20807_message"
                ),
        "20808" to
                ErrorData(
                    title = "error_20808_title",
                    message = "error_20808_message"
                ),
        "20809" to
                ErrorData(
                    title = "error_20809_title",
                    message = "error_20809_message"
                ),
        "20810" to
                ErrorData(
                    title = "error_20810_title",
                    message = "error_20810_message"
                ),
        "20811" to
                ErrorData(
                    title = "error_20811_title",
                    message = "error_20811_message"
                ),
        "20812" to
                ErrorData(
                    title = "error_20812_title",
                    message = "error_20812_message"
                ),
        "20813" to
                ErrorData(
                    title = "error_20813_title",
                    message = "error_20813_message"
                ),
        "20814" to
                ErrorData(
                    title = "error_20814_title",
                    message = "error_20814_message"
                ),
        "20815" to
                ErrorData(
                    title = "error_20815_title",
                    message = "error_20815_message"
                ),
        "20816" to
                ErrorData(
                    title = "error_20816_title",
                    message = "error_20816_message"
                ),
        "20817" to
                ErrorData(
                    title = "error_20817_title",
                    message = "error_20817_message"
                ),
        "20818" to
                ErrorData(
                    title = "error_20818_title",
                    message = "error_20818_message"
                ),
        "20819" to
                ErrorData(
                    title = "error_20819_title",
                    message = "error_20819_message"
                ),
        "20820" to
                ErrorData(
                    title = "error_20820_title",
                    message = "error_20820_message"
                ),
        "20821" to
                ErrorData(
                    title = "error_20821_title",
                    message = "error_20821_message"
                ),
        "error.authentication.oxi.error" to
                DEFAULT_ERROR,
        "error.authentication.credentials.bad" to
                ErrorData(
                    title = "invalid_credentials_title",
                    message = "invalid_credentials_body"
                ),
        "error.authentication.account.suspended" to
                ErrorData(
                    title = "account_suspended_title",
                    message = "account_suspended_body"
                ),
        "error.authentication.closedByPlayer" to
                ErrorData(
                    title = "account_closed_by_player_title",
                    message = "account_closed_player_body"
                ),
        "error.authentication.self.excluded" to
                ErrorData(
                    title = "under_self_exclusion_title",
                    message = "under_self_exclusion_body",
                    moreInfoAction = URI_CUSTOMER_HELP_2733
                ),
        "error.authentication.locked" to
                ErrorData(
                    title = "account_locked_title",
                    message = "account_locked_body",
                    moreInfoAction = URI_CUSTOMER_HELP_CHAT
                ),
        "error.authentication.account.inactive" to
                ErrorData(
                    title = "inactive_account_title",
                    message = "inactive_account_body"
                ),
        "error.authentication.account.closed" to
                ErrorData(
                    title = "account_closed_title",
                    message = "account_closed_body"
                ),
        "error.authentication.timeout" to
                ErrorData(
                    title = "account_under_timeout_title",
                    message = "account_under_timeout_body",
                    moreInfoAction = URI_CUSTOMER_HELP_2733
                ),
        "error.authentication.max.linked.accounts" to
                ErrorData(
                    title = "max_linked_accounts_title",
                    message = "max_linked_accounts_body",
                    moreInfoAction = URI_CUSTOMER_HELP_1659
                ),
        "error.authentication.self.excluded.finished" to
                ErrorData(
                    title = "under_self_exclusion_title",
                    message = "error_20820_message",
                    moreInfoAction = URI_CUSTOMER_HELP_5566
                ),
        "error.authentication.channel.blocked" to
                ErrorData(
                    title = "account_locked_title",
                    message = "error_20819_message",
                    moreInfoAction = URI_CUSTOMER_HELP_5566
                ),
        "error.authentication.age.verification.suspended" to
                ErrorData(
                    title = "account_suspended_title",
                    message = "error_20815_message",
                    moreInfoAction = URI_CUSTOMER_HELP_5566
                )
    )
