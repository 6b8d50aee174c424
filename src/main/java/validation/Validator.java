/*
 * Declares a single check that returns whether the given data passes.
 */
package validation;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface Validator<T> {
    boolean validate(@NotNull final T data);
}
