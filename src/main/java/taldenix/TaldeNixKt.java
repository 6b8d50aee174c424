/*
 * Builds a TaldeNix configuration from a block. A fresh builder is created, the block applies its
 * settings to that builder, and the built configuration is returned.
 */
package taldenix;

import com.tormebex.nsdk.taldenix.config.TaldeNixConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class TaldeNixKt {
    @NotNull
    public static final TaldeNixConfiguration taldeNixConfiguration(@NotNull final Function1<? super TaldeNixConfiguration.Builder, Unit> block) {
        TaldeNixConfiguration.Builder.Companion companion = TaldeNixConfiguration.Builder.Companion;
        TaldeNixConfiguration.Builder builder = companion.taldeNixConfiguration();
        // The block's Unit result is ignored. Its settings must be applied to the builder before
        // build runs on the next line.
        block.invoke(builder);
        return builder.build();
    }
}
