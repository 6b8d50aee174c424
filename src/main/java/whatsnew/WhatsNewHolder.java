/*
 * Mutable static slot holding the WhatsNewConfig, initialised from the builder's defaults and
 * replaceable at runtime.
 */
package whatsnew;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class WhatsNewHolder {

    /**
     * keeps the application's WhatsNewConfig
     */
    @JvmField
    @NotNull
    public static WhatsNewConfig configuration =
            WhatsNewConfig.Builder.whatsNewConfiguration().build();
}
