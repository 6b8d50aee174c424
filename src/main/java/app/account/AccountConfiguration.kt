/*
 * Holds the account feature's settings in one immutable data class that is assembled through a
 * chained builder. A caller gets a builder from accountConfiguration(), overrides only the
 * settings it needs with the with-methods, and then calls build() to get the data class. Any
 * setting that is never overridden keeps the builder's default. The default nested configurations
 * are created once per builder, when that builder is constructed.
 */
package app.account

import account.menu2.AccountMenu
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.strategy.cas.config.CasLoginConfiguration
import com.tormebex.login.strategy.messagebus.MessageBusConfiguration
import com.tormebex.login.strategy.zendabex.model.ZendabexConfiguration
import java.util.Collections

data class AccountConfiguration(
    val loginPreferences: List<Int>,
    val keystoreDependantPreferences: List<Int>,
    val zendabexConfiguration: ZendabexConfiguration,
    val messageBusConfiguration: MessageBusConfiguration,
    val casLoginConfiguration: CasLoginConfiguration,
    val linksConfiguration: LinksConfiguration,
    val balanceConfiguration: BalanceConfiguration,
    val accountMenu: AccountMenu,
    val authenticationType: AuthenticationType,
    val accountActions: AccountActions,
    val pinLogoutInMinutes: Long
) {

    /**
     * The private constructor means a builder can only be obtained through the companion's
     * accountConfiguration(). Until build() is called, the builder holds mutable state.
     */
    class AccountConfigurationBuilder private constructor() {
        private var loginPreferences: List<Int> = emptyList()
        private var keystoreDependantPreferences: List<Int> = Collections.emptyList()
        /**
         * These defaults come from each type's own builder or no-argument constructor, so every
         * new builder gets its own nested instances.
         */
        private var zendabexConfiguration: ZendabexConfiguration = ZendabexConfiguration.Builder.zendabexConfiguration().build()
        private var messageBusConfiguration: MessageBusConfiguration = MessageBusConfiguration.Builder.messageBusConfiguration()
            .build()
        private var casLoginConfiguration: CasLoginConfiguration = CasLoginConfiguration()
        private var linksConfiguration: LinksConfiguration = LinksConfiguration()
        private var balanceConfiguration: BalanceConfiguration = BalanceConfiguration()
        private var accountMenu: AccountMenu = AccountMenu()
        /**
         * Stays ZENDABEX unless withAuthenticationType is called.
         */
        private var authenticationType: AuthenticationType = AuthenticationType.ZENDABEX
        private var accountActions: AccountActions = AccountActions()
        /**
         * Defaults to 30 minutes and is not range-checked, so zero or negative values pass
         * straight into the built configuration.
         */
        private var pinLogoutInMinutes: Long = 30

        /**
         * Each with-method stores its argument and returns this same builder through apply, so
         * calls can be chained. Calling a setter twice keeps only the last value.
         */
        fun withLoginPreferences(loginPreferences: List<Int>) =
            apply { this.loginPreferences = loginPreferences }

        fun withKeystoreDependantPreferences(keystoreDependantPreferences: List<Int>) =
            apply { this.keystoreDependantPreferences = keystoreDependantPreferences }

        fun withZendabexConfiguration(zendabexConfiguration: ZendabexConfiguration) =
            apply { this.zendabexConfiguration = zendabexConfiguration }

        fun withMessageBusConfiguration(messageBusConfiguration: MessageBusConfiguration) =
            apply { this.messageBusConfiguration = messageBusConfiguration }

        fun withCasLoginConfiguration(casLoginConfiguration: CasLoginConfiguration) =
            apply { this.casLoginConfiguration = casLoginConfiguration }

        fun withLinksConfiguration(linksConfiguration: LinksConfiguration) =
            apply { this.linksConfiguration = linksConfiguration }

        fun withBalanceConfiguration(balanceConfiguration: BalanceConfiguration) =
            apply { this.balanceConfiguration = balanceConfiguration }

        fun withAccountMenu(accountMenu: AccountMenu) =
            apply { this.accountMenu = accountMenu }

        fun withAuthenticationType(authenticationType: AuthenticationType) =
            apply { this.authenticationType = authenticationType }

        fun withAccountActions(accountActions: AccountActions) =
            apply { this.accountActions = accountActions }

        fun withPinLogoutInMinutes(pinLogoutInMinutes: Long) =
            apply { this.pinLogoutInMinutes = pinLogoutInMinutes }

        /**
         * Arguments are passed by position, so their order must match the constructor.
         * loginPreferences and keystoreDependantPreferences are both List<Int>, which means
         * swapping them would still compile. build() does not reset the builder, so repeated calls
         * give equal configurations that share the same nested objects.
         */
        fun build(): AccountConfiguration =
            AccountConfiguration(
                loginPreferences,
                keystoreDependantPreferences,
                zendabexConfiguration,
                messageBusConfiguration,
                casLoginConfiguration,
                linksConfiguration,
                balanceConfiguration,
                accountMenu,
                authenticationType,
                accountActions,
                pinLogoutInMinutes
            )

        companion object {
            // Lets Java code call AccountConfigurationBuilder.accountConfiguration() directly,
            // without going through the Companion instance.
            @JvmStatic
            fun accountConfiguration(): AccountConfigurationBuilder = AccountConfigurationBuilder()
        }
    }

    companion object

}
