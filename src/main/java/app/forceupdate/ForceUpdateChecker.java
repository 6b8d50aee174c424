/*
 * Runs a remote check for a newer app version and supplies the intent that opens the force-update
 * screen. The check reads the injected force-update config and picks a config downloader based on
 * it. It then hands that downloader and the app version provider to a RemoteVersionChecker, which
 * reports the result through the given VersionCheckListener.
 */
package app.forceupdate;

import android.content.Context;
import android.content.Intent;

import app.forceupdate2.ForceUpdateApi;
import app.forceupdate2.ForceUpdateApiProvider;

import com.google.gson.Gson;
import com.tormebex.nsdk.ota.forceupdate.checker.RemoteVersionChecker;
import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig;
import com.tormebex.nsdk.ota.forceupdate.config.downloader.ContentstackConfigDownloader;
import com.tormebex.nsdk.ota.forceupdate.config.downloader.JsonRemoteConfigDownloader;
import com.tormebex.nsdk.ota.forceupdate.config.downloader.RemoteConfigDownloader;
import com.tormebex.nsdk.ota.forceupdate.config.injector.ForceUpdateConfigInjector;
import com.tormebex.nsdk.ota.forceupdate.state.view.ForceUpdateActivity;

import org.jetbrains.annotations.NotNull;

import version.AppVersionProvider;

public final class ForceUpdateChecker {
    public static final ForceUpdateChecker INSTANCE = new ForceUpdateChecker();

    public final void checkIsNewVersionAvailable(@NotNull Context context, @NotNull VersionCheckListener versionCheckListener) {
        // The config is read from a static field on each call, so it must be injected before the
        // first check; getConfigHost is called on it right away.
        ForceUpdateConfig forceUpdateConfig = ForceUpdateConfigInjector.forceUpdateConfig;
        ForceUpdateApi api = ForceUpdateApiProvider.INSTANCE.getApi(forceUpdateConfig.getConfigHost());

        // Without a Contentstack config, the JSON downloader fetches through the API built for the
        // configured host; with one, a ContentstackConfigDownloader parses with a new Gson
        // instance.
        RemoteConfigDownloader downloader = forceUpdateConfig.getContentstackConfig() == null
                ? new JsonRemoteConfigDownloader(api)
                : new ContentstackConfigDownloader(context, new Gson());

        new RemoteVersionChecker(downloader, AppVersionProvider.INSTANCE).check(forceUpdateConfig, versionCheckListener);
    }

    @NotNull
    public final Intent getIntent(@NotNull Context context) {
        return ForceUpdateActivity.Companion.getIntent(context);
    }
}
