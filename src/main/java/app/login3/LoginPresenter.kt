/*
 * Drives the PIN login screen. startLogin marks the PIN state as in progress and asks the
 * auto-login strategy for a PIN login, passing this presenter as the listener. The strategy then
 * calls onLoggedIn or onFailureLoggingIn, which update the PIN state, record analytics and either
 * navigate or show an error. Credentials login and account recovery both reset the saved login
 * preference to SaveNothing before leaving the screen.
 */
package app.login3

import account.analytics.AccountPinAnalytics
import app.intent.Factory
import app.login4.LoginOptionHandler
import app.pin.state.PinScreenState
import com.tormebex.login.domain.model.ErrorData
import com.tormebex.login.domain.model.LoginOption
import com.tormebex.login.domain.model.LoginType
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import navigation.NavigationTarget as Target

internal class LoginPresenter internal constructor(
    internal val view: LoginNavigator,
    internal val autoLoginStrategy: LoginStrategy<LoginType>,
    internal val navigationActionFactory: Factory<Target, ExposedAction>,
    internal val authorizationWrappedActionFactory: Factory<ExposedAction, ExposedAction>,
    internal val credentialsInvalidWrappedActionFactory: Factory<ExposedAction, ExposedAction>,
    internal val loginPreferenceSwitcher: LoginOptionHandler,
    internal val accountRecoveryUrl: String,
    private val loginErrors: Map<String, ErrorData>,
    private val pinStateContract: PinStateHandler,
    private val pinAnalytics: AccountPinAnalytics,
    private val defaultAction: ExposedAction? = null,
    private val predefinedAction: Boolean = false
) : LoginListener {

    /**
     * Resets the preference, builds a navigation action to Target.None, wraps it with the given
     * factory and hands the wrapped action to the view.
     */
    internal fun navigateWrapped(wrappedFactory: Factory<ExposedAction, ExposedAction>) {
        loginPreferenceSwitcher.changeLoginPreferenceTo(LoginOption.SaveNothing)
        val baseAction = navigationActionFactory.create(Target.None)
        val action = wrappedFactory.create(baseAction)
        view.navigate(action)
    }

    /**
     * Returns the screen to Entering after an error is dismissed, undoing the Failed state set on
     * failure.
     */
    fun loginErrorDismissed() {
        pinStateContract.triggerPinStateAction(PinScreenState.Entering)
    }

    /**
     * Analytics receives an empty string when there is no code. Code "20501" navigates through the
     * credentials-invalid wrapper. A null error or null code shows the default message. Any other
     * code is looked up in loginErrors: a match shows the mapped error, and an unmapped code such
     * as "123" falls back to the default message.
     */
    override fun onFailureLoggingIn(loginError: LoginError?) {
        pinStateContract.triggerPinStateAction(PinScreenState.Failed)

        pinAnalytics.trackPinLoginError(loginError?.code ?: "")

        when (val code = loginError?.code) {
            "20501" -> navigateWrapped(credentialsInvalidWrappedActionFactory)
            null -> view.showDefaultLoginErrorMessage()
            else -> loginErrors[code]?.let {
                view.showZendabexLoginErrorMessage(it)
            } ?: view.showDefaultLoginErrorMessage()
        }
    }

    override fun onLoggedIn(loginCredentials: LoginCredentials) {
        pinStateContract.triggerPinStateAction(PinScreenState.Succeeded)

        pinAnalytics.trackPinLoginSuccess()
        // When predefinedAction is set, the view picks its own action; otherwise defaultAction is
        // passed through even if it is null.
        if (predefinedAction) {
            view.navigateUsingPredefinedAction()
        } else {
            view.navigate(defaultAction)
        }
    }

    fun startAccountRecovery() {
        loginPreferenceSwitcher.changeLoginPreferenceTo(LoginOption.SaveNothing)
        // A web-view navigation action whose data is the recovery URL.
        val builder = ExposedAction.Builder()
        builder.type = ActionType.WEB_VIEW_NAVIGATION
        builder.data = accountRecoveryUrl
        view.navigate(ExposedAction(builder))
    }

    fun startCredentialsLogin() {
        navigateWrapped(authorizationWrappedActionFactory)
    }

    fun startLogin() {
        // InProgress is set before the strategy runs; its callbacks later move the state to
        // Succeeded or Failed.
        pinStateContract.triggerPinStateAction(PinScreenState.InProgress)
        autoLoginStrategy.login(LoginType.PinLoginType, this)
    }
}
