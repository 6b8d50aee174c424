/*
 * Handles finishing when no update is required. It logs the finish and then publishes the Unknown
 * download state through the publisher given at construction.
 */
package finish;

import download.state.DownloadState;
import download.state.EventPublisher;

import org.jetbrains.annotations.NotNull;

import logging.Logger2;

import config.AppConfig;

public final class PublishingFinishListener implements FinishListener
{
    /**
     * Set once in the constructor; it receives one Unknown event on each finish call.
     */
    public final EventPublisher publisher;
    
    public PublishingFinishListener(@NotNull EventPublisher publisher)
    {
        this.publisher = publisher;
    }
    
    @Override
    public void finish()
    {
        // Reading the field triggers AppConfig's static initialisation.
        int initToken = AppConfig.initToken;
        Logger2.instance.d("MODEL", "Finish");
        publisher.publish(DownloadState.Unknown.INSTANCE);
    }
}
