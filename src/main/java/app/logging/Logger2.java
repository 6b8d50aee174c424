/*
 * Declares a logging contract of five methods, each taking a non-null tag and a non-null message.
 */
package app.logging;

import org.jetbrains.annotations.NotNull;

public interface Logger2 {

    void d(@NotNull final String tag, @NotNull final String msg);

    void v(@NotNull final String tag, @NotNull final String msg);

    void i(@NotNull final String tag, @NotNull final String msg);

    void w(@NotNull final String tag, @NotNull final String msg);

    void e(@NotNull final String tag, @NotNull final String msg);
}
