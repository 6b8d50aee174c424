/*
 * Stateless factory, exposed through INSTANCE, that as an InAppMessageAdapter.Factory wraps each
 * InAppMessage in a new InAppAdapter paired with the shared AdapterConfig.INSTANCE.
 */
package inapp;

import config.AdapterConfig;

import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.InAppMessageAdapter;

import org.jetbrains.annotations.NotNull;

public final class AdapterFactory implements InAppMessageAdapter.Factory {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    @Override
    @NotNull
    public InAppMessageAdapter createAdapter(@NotNull InAppMessage message) {
        return new InAppAdapter(message, AdapterConfig.INSTANCE);
    }
}
