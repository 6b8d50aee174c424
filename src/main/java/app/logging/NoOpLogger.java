/*
 * Implements Logger2 with five empty methods, so every call is discarded. The class holds no
 * state, so INSTANCE can serve as one shared object.
 */
package app.logging;

import org.jetbrains.annotations.NotNull;

public final class NoOpLogger implements Logger2 {

    @NotNull
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override public void d(@NotNull String tag, @NotNull String msg) { }

    @Override public void v(@NotNull String tag, @NotNull String msg) { }

    @Override public void i(@NotNull String tag, @NotNull String msg) { }

    @Override public void w(@NotNull String tag, @NotNull String msg) { }

    @Override public void e(@NotNull String tag, @NotNull String msg) { }
}
