/*
 * Builds LoginCheck objects by fetching repositories and checkers from their injectors on each
 * call and passing them to concrete check classes, so every call returns a new check. The static
 * loginWithPinCheck also passes the configured PIN-login setting. The other method is reached
 * through INSTANCE and wraps the PIN-setup possibility check.
 */
package app.login2;

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector;
import com.tormebex.login.domain.injector.LoginCheckerInjector;
import com.tormebex.login.domain.injector.LoginRepositoryInjector;

import pin.ConfigurationHolder;

import kotlin.jvm.JvmStatic;

import app.login.LoginReadyCheck;
import app.login.PinLoginEligibilityCheck;

import org.jetbrains.annotations.NotNull;

import pin.PinSetupChecks;

import service.LoginCheck;

public final class LoginCheckFactory {

    public static final LoginCheckFactory INSTANCE = new LoginCheckFactory();

    /**
     * JvmStatic lets Java callers invoke this on the class itself, and the PIN-login setting is
     * read from ConfigurationHolder again on every call.
     */
    @JvmStatic
    @NotNull
    public static final LoginCheck loginWithPinCheck() {
        return new PinLoginEligibilityCheck(
                LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
                LoginCheckerInjector.loginChecker(),
                ConfigurationHolder.INSTANCE.getPinConfiguration().getPinLoginEnabled()
        );
    }

    /**
     * Combines {@link PinSetupChecks#isPinSetupRequestPossibleCheck()} with the login preference
     * and login credentials repositories.
     *
     * @return The login status composite check.
     */
    @NotNull
    public final LoginCheck canRequestPinSetupWithCurrentPreferencesCheck() {
        return new LoginReadyCheck(
                PinSetupChecks.isPinSetupRequestPossibleCheck(),
                LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
                LoginRepositoryInjector.loginCredentialsRepository()
        );
    }
}
