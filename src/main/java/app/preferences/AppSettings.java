/*
 * Contract for reading and writing app settings as getter and setter pairs: HTTP warning and
 * leak-detection flags, the backend stack and environment, a custom cookie, force-update,
 * initial-login, what's-new and push-message switches, and geolocation settings made of a country
 * set, an enabled flag and a flag choosing whether the set is a blacklist. resetToDefaults() takes
 * no arguments, so implementations own the default values.
 */
package app.preferences;

import com.tormebex.preferences.Environment;
import com.tormebex.preferences.Stack;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface AppSettings {

    boolean isHttpWarningEnabled();

    void setHttpWarningEnabled(boolean httpWarnings);

    @NotNull
    Stack getStack();

    void setStack(@NotNull Stack stack);

    @NotNull
    String getCustomCookie();

    void setCustomCookie(@NotNull String cookie);

    boolean isLeakCanaryEnabled();

    void setLeakCanaryEnabled(boolean isEnabled);

    @NotNull
    Environment getEnvironment();

    void setEnvironment(@NotNull Environment environment);

    boolean isForceUpdateEnabled();

    void setForceUpdateEnabled(boolean isEnabled);

    boolean isInitialLoginEnabled();

    void setInitialLoginEnabled(boolean isEnabled);

    void resetToDefaults();

    @NotNull
    Set<String> getGeolocationCountryList();

    void setGeolocationCountryList(@NotNull Set<String> countryList);

    boolean isGeolocationStrategyBlacklist();

    void setGeolocationStrategyBlacklist(boolean blacklist);

    boolean isGeolocationEnabled();

    void setGeolocationEnabled(boolean isEnabled);

    boolean isWhatsNewEnabled();

    void setWhatsNewEnabled(boolean isEnabled);

    boolean isPushMessagesEnabled();

    void setPushMessagesEnabled(boolean isEnabled);

}
