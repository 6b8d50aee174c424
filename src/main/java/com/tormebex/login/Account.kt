package com.tormebex.login

import account.menu2.AccountMenu
import app.account.AccountActions
import app.account.AccountConfiguration
import app.account.LinksConfiguration
import analytics3.AccountConfigurator
import app.parser.ParserHolder
import app.utils.readStringFromRawResource
import appcontext.AppContextHolder
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.strategy.messagebus.MessageBusConfiguration
import com.tormebex.login.strategy.zendabex.model.ZendabexConfiguration
import com.tormebex.login.strategy.zendabex.model.ZendabexEndpoints
import pin.ConfigurationHolder
import pin.PinConfiguration
import who.whsportsbookitaly.R

/** The broadcast the balance alarm sends and the account screen fetches the balance on. */
const val FETCH_BALANCE_ACTION = "who.whsportsbookitaly.account.FETCH_BALANCE"

/** The broadcast of a first deposit, which FirstDepositActionReceiver tracks (see the manifest). */
const val FIRST_DEPOSIT_ACTION = "who.whsportsbookitaly.account.FIRST_DEPOSIT"

/**
 * Builds an account configuration that authenticates over the message bus, and registers it with a
 * default pin configuration.
 */
internal fun setupAccount(loginSubject: LoginSubject) {
    // This must run before get() below, which throws if no bus has been created.
    AccountMessageBusProvider.init(loginSubject)

    val messageBusConfiguration = MessageBusConfiguration.Builder.messageBusConfiguration()
        .withAccountMessageBus(AccountMessageBusProvider.get())
        .build()

    val account: AccountConfiguration =
        AccountConfiguration.AccountConfigurationBuilder.accountConfiguration()
            .withMessageBusConfiguration(messageBusConfiguration)
            .withAuthenticationType(AuthenticationType.MESSAGEBUS)
            .withLoginPreferences(listOf(0, 1, 2, 3))
            .withKeystoreDependantPreferences(listOf(0, 3))
            .withZendabexConfiguration(accountRestConfiguration())
            .withAccountMenu(accountMenu)
            .withLinksConfiguration(links())
            .withAccountActions(AccountActions(fetchBalance = FETCH_BALANCE_ACTION, firstDeposit = FIRST_DEPOSIT_ACTION))
            .build()

    ConfigurationHolder.configureWith(PinConfiguration())
    AccountConfigurator.configureWith(account)
}

/**
 * The account REST API the balance comes from, on the host the app's settings name.
 */
private fun accountRestConfiguration(): ZendabexConfiguration =
    ZendabexConfiguration.Builder.zendabexConfiguration()
        .withBaseUrl(AppContextHolder.applicationContext.getString(R.string.account_rest_base_url))
        .withEndpoints(ZendabexEndpoints(zendabexAccountBalance = "account/balance", zendabexAccountMe = "account/me"))
        .build()

/**
 * The site's registration, account-recovery and age-verification pages, from the app's settings.
 */
private fun links(): LinksConfiguration = with(AppContextHolder.applicationContext) {
    LinksConfiguration(
        register = getString(R.string.account_registration_url),
        ageVerificationRules = getString(R.string.account_age_verification_rules_url),
        accountRecovery = getString(R.string.account_recovery_url)
    )
}

/**
 * The account menu's entries, from raw/account_menu.json: read and parsed once, since every account
 * setup uses the same immutable menu.
 */
private val accountMenu: AccountMenu by lazy {
    ParserHolder.parser.parse(
        AppContextHolder.applicationContext.readStringFromRawResource(R.raw.account_menu), AccountMenu::class.java
    )
}
