package settings;

import appsettings.DefaultSettings;
import appsettings.Settings2;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class SettingsHolder {
    /**
     * Mutable global: starts as DefaultSettings and can be replaced at runtime.
     */
    @JvmField
    @NotNull
    public static Settings2 defaultInstance = DefaultSettings.INSTANCE;
}
