package finish;

import logging.Logger2;

import config.AppConfig;

public final class BlockedFinishListener implements FinishListener
{
    @Override
    public void finish()
    {
        // Reading the field triggers AppConfig's static initialisation.
        int initToken = AppConfig.initToken;
        // Only logs; no download state is published from here.
        Logger2.instance.d("MODEL", "Finish blocked");
    }
}
