/*
 * Lists the screen actions a geolocation presenter can drive: showing each blocked or waiting
 * state, toggling the more-info link and primary button, routing to settings or a website, and
 * closing with a result.
 */
package geolocation;

import com.google.android.gms.common.api.ResolvableApiException;
import com.tormebex.nsdk.geolocation.presenter.GeoRetryType;

import geolocation4.GeolocationResponse;

import org.jetbrains.annotations.NotNull;

public interface GeolocationView {

    void showLocationServicesDisabled () ;

    void showLocationPermissionNotGranted () ;

    void showLocationBannedState () ;

    void showDisallowedState () ;

    void showWaitingForLocation ();

    void goToMoreInfoPage ();

    void openWebsite (@NotNull String website) ;

    void showPermissionDialog ();

    void showMoreInfoUrl () ;

    void hideMoreInfoUrl () ;

    void showPrimaryButton () ;

    void hidePrimaryButton () ;

    void showEnableLocation () ;

    /**
     * The exception carries the resolution the view can launch to ask for higher location
     * accuracy.
     */
    void showExtraAccuracyNeeded (@NotNull ResolvableApiException exception) ;

    void showRetry (@NotNull GeoRetryType retryType) ;

    void showApplicationSettings () ;

    void close (@NotNull GeolocationResponse response) ;

}
