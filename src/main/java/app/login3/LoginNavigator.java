/*
 * Declares the calls a login flow makes to move on, either to a given or predefined action, or to
 * show one of two error messages.
 */
package app.login3;

import com.tormebex.login.domain.model.ErrorData;
import com.tormebex.util.model.ExposedAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginNavigator {
    void navigate(@Nullable final ExposedAction action);

    void navigateUsingPredefinedAction();

    void showDefaultLoginErrorMessage();

    void showZendabexLoginErrorMessage(@NotNull final ErrorData errorData);
}
