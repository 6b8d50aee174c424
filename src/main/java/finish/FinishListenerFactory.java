/*
 * Chooses what finishing does from a force-update configuration. When the update is required, the
 * listener only logs that finishing is blocked; otherwise it publishes a download state.
 */
package finish;

import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig;

import download.state.EventPublisher;

import org.jetbrains.annotations.NotNull;

public final class FinishListenerFactory
{
    
    /**
     * Shared instance, which needs no per-use state because create keeps nothing between calls.
     */
    public final static FinishListenerFactory instance = new FinishListenerFactory();
    
    @NotNull
    public FinishListener create(@NotNull ForceUpdateConfig config, @NotNull EventPublisher publisher)
    {
        return config.isRequired() ? new BlockedFinishListener() : new PublishingFinishListener(publisher);
    }
}
