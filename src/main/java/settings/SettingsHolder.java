package settings;

import app.logging.Logger2;
import app.logging.NoOpLogger;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class SettingsHolder {
    /**
     * Mutable global: starts as the no-op logger and can be replaced at runtime.
     */
    @JvmField
    @NotNull
    public static Logger2 defaultInstance = NoOpLogger.INSTANCE;
}
