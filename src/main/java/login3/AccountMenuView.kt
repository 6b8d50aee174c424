/*
 * Declares the calls a presenter makes on the account menu screen: setting up the menu, showing
 * account details or balance and their errors, the logout steps, web pages, going back and
 * closing.
 */
package login3

import account.AccountMe
import account.menu2.AccountMenu

/**
 * The account menu screen, as AccountMenuPresenter drives it.
 */
interface AccountMenuView {
    fun initMenu(accountMenu: AccountMenu)
    fun showAccountDetails(accountMe: AccountMe)
    fun showAccountDetailsError()
    fun showBalanceOf(balance: String?)
    fun showBalanceError()
    fun showLogout()
    fun showForgetMe()
    fun showLoggingOut()
    fun showWaitForLogoutMessage()
    fun showInAppWeb(url: String)
    fun performBackPress()
    fun dismiss()
}
