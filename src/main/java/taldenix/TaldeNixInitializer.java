/*
 * Builds a default TaldeNix configuration in its static block. Reading initToken, which is not a
 * compile-time constant, triggers that block once.
 */
package taldenix;

import com.tormebex.nsdk.taldenix.config.TaldeNixConfiguration;

public final class TaldeNixInitializer {
    public static final int initToken;

    static {
        initToken = 0;
        TaldeNixConfiguration.Builder.Companion.taldeNixConfiguration().build();
    }
}
