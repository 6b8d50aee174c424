package copyright.contract;

import android.os.Bundle;

import app.attribution.model.LicenseInfo;
import attribution.copyright.CopyrightProvider;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presenter of the licence details screen: its creation for one licence, and the header's back button.
 */
public interface CopyrightScreenPresenter {
    void onScreenCreated(@Nullable Bundle savedInstanceState, @NotNull CopyrightProvider copyrightProvider, @NotNull LicenseInfo licenseInfo);

    void onHeaderBackButtonClick();
}
